// Stand-in for the Zoho SalesIQ SDK's ZSIQAVCallHelper (not served): the state of the current SalesIQ call and who listens to it; calls need the SalesIQ server, so they are off.
package com.zoho.livechat.android.modules.calls.domain

import android.app.Application
import android.content.Context
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import java.util.concurrent.CopyOnWriteArrayList

object ZSIQAVCallHelper {
    private val callStateChangeCallbacks = CopyOnWriteArrayList<(CallState, CallAction) -> Unit>()
    private var currentCallMediaId: String? = null
    private var offlineTitle: String? = null
    private var onlineTitle: String? = null
    private var isChatEnabled = false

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
    fun addOnCallStateChangeCallback(callback: (CallState, CallAction) -> Unit) {
        callStateChangeCallbacks.add(callback)
    }

    @JvmStatic
    fun removeOnCallStateChangeCallback(callback: (CallState, CallAction) -> Unit) {
        callStateChangeCallbacks.remove(callback)
    }

    /** Tells the listeners of a state change that came with an action. */
    @JvmStatic
    fun sendCallStateChangeCallback(callState: CallState?, callAction: CallAction? = null, callId: String? = null) {
        if (callState == null || callAction == null) return
        callStateChangeCallbacks.forEach { it(callState, callAction) }
    }

    /** Keeps the call screen's titles and whether it may offer the chat. */
    @JvmStatic
    fun updateConfigurations(offlineTitle: String? = null, onlineTitle: String? = null, isChatEnabled: Boolean = false) {
        offlineTitle?.let { this.offlineTitle = it }
        onlineTitle?.let { this.onlineTitle = it }
        this.isChatEnabled = isChatEnabled
    }
}
