// Stand-in for the Zoho SalesIQ SDK's ZSIQAVCallHelper (not served): the state of the current SalesIQ call and who listens to it; calls need the SalesIQ server, so they are off.
package com.zoho.livechat.android.modules.calls.domain

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes
import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import kotlinx.coroutines.launch
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import java.util.concurrent.CopyOnWriteArrayList

object ZSIQAVCallHelper {
    private val callStateChangeCallbacks = CopyOnWriteArrayList<(CallState?, CallAction?) -> Unit>()
    private var currentCallMediaId: String? = null
    private var offlineTitle: String? = null
    private var onlineTitle: String? = null
    private var isChatEnabled = false
    private val componentVisibility = HashMap<String, Boolean>()

    /** The answers that the call screen offers to send to the operator. */
    var replyMessages: List<String> = emptyList()
        private set

    val application: Application
        get() = MobilistenInitProvider.application()!!

    val callsRepository: CallsRepository
        get() = CallsRepository.getInstance()

    var currentCallConversationId: String? = null

    var currentCallState: CallState = CallState.NONE

    /** The picture of the other side of the call. */
    var photoUrl: String? = null
        private set

    /** The line that the call screen shows under the call's state. */
    var infoMessage: String? = null
        private set

    @JvmStatic
    fun updateInfoMessage(message: String?) {
        infoMessage = message
    }

    /** Readies the RTC SDK for a call of [chat]: calls need the SalesIQ server, so they are off. */
    @JvmStatic
    fun initiateCallWithSalesIQRtcpSDK(context: Context, chat: SalesIQChat?, isPostChatCall: Boolean): SalesIQResult<ZSIQAVStartCallListener?> =
        SalesIQResult.failure(SalesIQError.CallsDisabled)

    /** The picture of an operator: pictures come from the SalesIQ server, so there is none. */
    @JvmStatic
    fun getDp(operatorId: String?): String? = null

    @JvmStatic
    fun updateUserData(photourl: String? = null) {
        photoUrl = photourl
    }

    @JvmStatic
    fun getCurrentCallMediaId(): String? = currentCallMediaId

    @JvmStatic
    fun isCallInProgress(): Boolean = currentCallState != CallState.NONE && currentCallState != CallState.CALL_FAILED

    /** Calls need the SalesIQ server, which is not reachable here. */
    @JvmStatic
    fun isCallsEnabled(): Boolean = false

    @JvmStatic
    fun addOnCallStateChangeCallback(callback: (CallState?, CallAction?) -> Unit) {
        callStateChangeCallbacks.add(callback)
    }

    @JvmStatic
    fun removeOnCallStateChangeCallback(callback: (CallState?, CallAction?) -> Unit) {
        callStateChangeCallbacks.remove(callback)
    }

    /** Tells the listeners of a state change, or of an action. */
    @JvmStatic
    fun sendCallStateChangeCallback(callState: CallState?, callAction: CallAction? = null, callId: String? = null) {
        callStateChangeCallbacks.forEach { it(callState, callAction) }
    }

    @JvmStatic
    fun getCurrentState(): CallState = currentCallState

    @JvmStatic
    fun setOnlineTitle(title: String?) {
        onlineTitle = title
    }

    @JvmStatic
    fun setOfflineTitle(title: String?) {
        offlineTitle = title
    }

    /** Whether the current call came from the operator; null while there is no call, and calls are off here. */
    @JvmStatic
    fun isIncomingCall(): Boolean? = null

    /** The bar that shows the current call over [activity]; null while there is no call. */
    @JvmStatic
    fun getCallStatusBar(activity: Activity, isDarkMode: Boolean): ViewGroup? = null

    /** Shrinks the call screen to a floating window; there is no call screen without a call. */
    @JvmStatic
    fun enterPiPMode() {
    }

    /** Opens the call screen; there is none without a call. */
    @JvmStatic
    fun openCallScreen(context: Context) {
    }

    /** Ends the current call and tells how; null when no call is on. */
    suspend fun end(): CallAction? {
        if (!isCallInProgress()) return null
        currentCallState = CallState.NONE
        return CallAction.END
    }

    /** Shows or hides a part of the call screen. */
    @JvmStatic
    fun setVisibility(componentName: String, visibility: Boolean) {
        componentVisibility[componentName] = visibility
    }

    @JvmStatic
    fun updateReplyMessages(messages: List<String>) {
        replyMessages = messages
    }

    /** The stored calls. */
    fun getCalls(): List<SalesIQConversation>? =
        LiveChatUtil.getAllChats(SalesIQChat.Type.Call).map { ConversationsHelper.mapToSalesIQConversation(it) }

    /** The stored call [id], null when there is none. */
    fun getCall(id: String?): SalesIQConversation? = LiveChatUtil.getCall(id)?.let { ConversationsHelper.mapToSalesIQConversation(it) }

    /** Starts a call; calls need the SalesIQ server, so [completion] hears that they are off. */
    fun startCall(
        id: String?,
        displayActiveCall: Boolean,
        conversationAttributes: SalesIQConversationAttributes? = null,
        completion: (SalesIQResult<SalesIQConversation>) -> Unit
    ) {
        completion(SalesIQResult.failure(SalesIQError.CallsDisabled))
    }

    /** Records a step of the call [mediaId] for the server's activity log, unless there is no call. */
    @JvmStatic
    fun updateCurrentCallActivity(action: MediaAction, mediaId: String? = currentCallMediaId, customInfo: JsonObject? = null) {
        mediaId ?: return
        MobilistenCoroutine.applicationScope.launch { callsRepository.updateActivity(mediaId, action, customInfo ?: JsonObject()) }
    }

    /** The call failed at [action]: it is over and the call screen shows why. */
    @JvmStatic
    fun updateCallFailed(error: Throwable, action: String) {
        currentCallState = CallState.CALL_FAILED
        infoMessage = error.message
        sendCallStateChangeCallback(CallState.CALL_FAILED)
    }

    /** Starts a call of the conversation [conversationId] with SalesIQ's own calls; they are off here. */
    @JvmStatic
    fun startCallWithSalesIQ(
        conversationId: String?,
        attributes: SalesIQConversationAttributes?,
        departmentId: String? = null,
        currentAppStatus: AppStatus? = null,
        reInitiate: Boolean = false
    ) {
        updateInfoMessage(SalesIQError.CallsDisabled.message)
    }

    /** Joins the call's media conference; calls are off here, so there is none. */
    @JvmStatic
    fun initiateRTCP(data: ZSIQAVRtcpData) {
        currentCallMediaId = data.mediaId
    }

    /** Hands how the call ended to whoever ended it through the calls API. */
    @JvmStatic
    fun invokeEndCallResultCallback(result: SalesIQResult<CallAction>) {
        endCallResult = result
    }

    /** How the last call ended. */
    var endCallResult: SalesIQResult<CallAction>? = null
        private set

    /** Asks the visitor to agree to the call being recorded, when the server records calls; no call is recorded here, so nothing needs asking and [onResult] hears that the call may go on. */
    @JvmStatic
    fun showCallRecordingConsentIfNeeded(context: Context, onResult: (Boolean) -> Unit) {
        onResult(true)
    }

    /** Keeps the call screen's titles and whether it may offer the chat. */
    @JvmStatic
    fun updateConfigurations(offlineTitle: String? = null, onlineTitle: String? = null, isChatEnabled: Boolean = false) {
        offlineTitle?.let { this.offlineTitle = it }
        onlineTitle?.let { this.onlineTitle = it }
        this.isChatEnabled = isChatEnabled
    }
}
