/*
 * Bridges the call SDK's callback contract to the SalesIQ chat layer. It turns call events such as
 * accept, invite, connect, end and state change into use-case requests, local broadcasts and
 * activity updates sent through ZSIQAVCallHelper, and it also shows permission and consent
 * dialogs. The repositories and use cases are built lazily from singletons tied to the application
 * held by MobilistenInitProvider. Three pieces of state are shared: the isAcceptTriggered flag,
 * SalesIQCache's call fields, and ZSIQAVCallHelper.currentCallConversationId, which several
 * handlers read. On call end, the server-side action runs first, then the activity update, then
 * the cache reset.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.appcompat.view.ContextThemeWrapper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.api.ApiResponseCallback
import com.zoho.livechat.android.api.CloseChat
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository
import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApiImpl
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.calls.domain.usecases.CheckCallStatusUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.UpdateCallActionUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.UpdateCallConnectedUseCase
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Companion.getErrorData
import com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.usecases.MissConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateConversationUseCase
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.usecases.SendMessageUseCase
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.vibrateOneShot
import com.zoho.zsiqcore.av.contracts.ZSIQCallApi
import com.zoho.zsiqcore.av.listeners.AlertDialogType
import com.zoho.zsiqcore.av.listeners.ZSIQEventCompletionListener
import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The SDK drives this class through its overrides; most of them either forward to a use case over
 * the shared repositories or post UI and broadcast updates.
 */
internal class CallApiImpl: ZSIQCallApi {
    companion object {
        private const val TAG = "CallApiImpl"
    }

    /**
     * True while an accept request is in flight, so repeated onAccept calls return early. Every
     * exit path of onAccept that reaches the request or the null check clears it again.
     */
    private var isAcceptTriggered = false

    /**
     * Re-read from MobilistenInitProvider on each access and force-unwrapped, so any use before
     * the provider holds an application throws NullPointerException.
     */
    private val application: Application
        get() = MobilistenInitProvider.application()!!

    /**
     * Created on first use through Kotlin's lazy, which is synchronized by default, so concurrent
     * first accesses share one instance.
     */
    private val callsRepository: CallsRepository by lazy {
        CallsRepository.getInstance()
    }

    private val conversationsRepository: ConversationsRepository by lazy {
        ConversationsRepository.getInstance(
            application
        )
    }

    private val messagesRepository: MessagesRepository by lazy {
        MessagesRepository.getInstance(
            application
        )
    }

    private val conversationsLocalDataSource: ConversationsLocalDataSource by lazy {
        ConversationsLocalDataSource.getInstance()
    }

    /**
     * Each use case wraps one of the shared repositories and is only built when its event first
     * arrives.
     */
    private val initiateCallUseCase: InitiateCallUseCase by lazy {
        InitiateCallUseCase(callsRepository)
    }

    private val updateCallActionUseCase: UpdateCallActionUseCase by lazy {
        UpdateCallActionUseCase(callsRepository)
    }

    private val sendMessageUseCase: SendMessageUseCase by lazy {
        SendMessageUseCase(messagesRepository)
    }

    private val missConversationUseCase: MissConversationUseCase by lazy {
        MissConversationUseCase(conversationsRepository)
    }

    private val updateConversationUseCase: UpdateConversationUseCase by lazy {
        UpdateConversationUseCase(conversationsRepository)
    }

    private val updateCallConnectedUseCase: UpdateCallConnectedUseCase by lazy {
        UpdateCallConnectedUseCase(callsRepository)
    }

    private val checkCallStatusUseCase: CheckCallStatusUseCase by lazy {
        CheckCallStatusUseCase(callsRepository)
    }

    /**
     * A getter rather than a stored value, so each launch uses whatever scope MobilistenCoroutine
     * currently exposes.
     */
    private val applicationScope
        get() = MobilistenCoroutine.applicationScope

    /**
     * Suspends only as long as LDChatConfig.connectToWMS does; no result is returned to the SDK.
     */
    override suspend fun connectSocket() {
        Log.d(TAG, "connectSocket: ")
        LDChatConfig.connectToWMS()
    }

    override fun disConnectSocket() {
        Log.d(TAG, "disConnectSocket: ")
        // The connection is put on hold only when no app screen is in the foreground, so an open
        // chat UI keeps its socket after the call stops needing it.
        if (!SalesIQActivitiesManager.isAppInForeground()) {
            LiveChatAdapter.hold()
        }
    }

    override suspend fun checkStatus(mediaId: String): String {
        // Returns an empty string when the use case yields no data or no status, so callers never
        // see null.
        return checkCallStatusUseCase.invoke(mediaId).data?.status.orEmpty()
    }

    override suspend fun onAccept(mediaId: String?) {
        Log.d(TAG, "onAccept: $mediaId")
        // The activity update is sent before the duplicate guard and records accept_in_progress,
        // so a second tap during a pending accept is still logged with the value true.
        ZSIQAVCallHelper.updateCurrentCallActivity(
            MediaAction.AudioAccept, mediaId, JsonObject().apply {
                addProperty("accept_in_progress", isAcceptTriggered)
            }
        )
        if (isAcceptTriggered) return
        isAcceptTriggered = true
        // The flag is released here so a later accept that does carry a media id is not blocked.
        if (mediaId == null) {
            isAcceptTriggered = false
            LiveChatUtil.log("onAccept: mediaId is null")
            return
        }
        // The accept is tied to the conversation ZSIQAVCallHelper currently tracks. A successful
        // result with media data starts the RTCP session; a successful result without data starts
        // nothing.
        updateCallActionUseCase.invoke(CallAction.ACCEPT, ZSIQAVCallHelper.currentCallConversationId, mediaId).apply {
            if (isSuccess) {
                isAcceptTriggered = false
                data?.let {
                    initiateRTCP(it)
                }
            }
            if (!isSuccess) {
                isAcceptTriggered = false
                // Assumes that a failed result always carries an error, because the force-unwrap
                // throws otherwise.
                ZSIQAVCallHelper.updateCallFailed(error!!, CallAction.ACCEPT.name)
            }
        }
    }

    override suspend fun onReInitiateCall(isDirectCall: Boolean, conversationId: String?) {
        super.onReInitiateCall(isDirectCall, conversationId)
        // The conversation is refreshed first, then the chat is re-read on the IO dispatcher, so
        // the call below uses the updated row.
        var chat = conversationsLocalDataSource.getChatFromConversationId(conversationId);
        if (chat?.chid != null) {
            updateConversationUseCase.invoke(chat.chid!!, null, 0, 0)
            chat = withContext(Dispatchers.IO) { LiveChatUtil.getChat(chat?.chid) }
            val broadcastManager =
                LocalBroadcastManager.getInstance(MobilistenInitProvider.application()!!)
            // Notifies local listeners of receivelivechat. The chat id goes under both chid and
            // chat_id, and the conversation id goes under acknowledgement_key.
            val intent = Intent("receivelivechat")
            chat?.chid?.let {
                intent.putExtra("chid", it)
                intent.putExtra("chat_id", it)
            }
            chat?.convID?.let {
                intent.putExtra("acknowledgement_key", it)
            }
            broadcastManager.sendBroadcast(intent)
        }
        // A direct call restarts through startCallWithSalesIQ using the chat's department and that
        // department's app status. The other path builds a start-call listener through the RTCP
        // SDK helper and hands it to initiateCallUseCase.
        if (isDirectCall) {
            ZSIQAVCallHelper.startCallWithSalesIQ(
                chat?.convID,
                null,
                departmentId = chat?.deptid,
                currentAppStatus = BrandHelper.getCallAppStatus(chat?.deptid),
                reInitiate = true
            )
        } else {
            ZSIQAVCallHelper.initiateCallWithSalesIQRtcpSDK(
                application,
                chat,
                isPostChatCall = false
            ).apply {
                // A successful path requires the chat and its visitor id to be non-null, because
                // both are force-unwrapped.
                if (isSuccess) {
                    val startCallListener = data
                    initiateCallUseCase.invoke(
                        chat!!.visitorid!!,
                        chat.attenderName,
                        startCallListener
                    )
                }
                // Only a NoInternet failure produces a visible info message; other failures leave
                // the UI unchanged.
                if (!isSuccess && error!! == SalesIQError.NoInternet) {
                    val message =
                        application.getString(R.string.livechat_common_nointernet)
                    ZSIQAVCallHelper.updateInfoMessage(message)
                }
            }
        }
    }

    override suspend fun onAcceptDirectCall(conversationId: String) {

    }

    override suspend fun onInvite(mediaId: String?) {
        Log.d(TAG, "onInvite: $mediaId")
        // Even without a media id, the chat-enabled configuration is pushed so the call UI
        // reflects the current chat setting.
        if(mediaId == null) {
            LiveChatUtil.log("onInvite: mediaId is null")
            ZSIQAVCallHelper.updateConfigurations(isChatEnabled = LiveChatUtil.isChatEnabled())
            return
        }
        updateCallActionUseCase.invoke(
            CallAction.INVITE,
            ZSIQAVCallHelper.currentCallConversationId,
            mediaId
        ) ?: LiveChatUtil.log("onInvite: mediaId is null")
        // Runs on the normal path too, so the configuration is refreshed after every invite that
        // has a media id.
        ZSIQAVCallHelper.updateConfigurations(isChatEnabled = LiveChatUtil.isChatEnabled())
    }

    private fun initiateRTCP(data: MediaResponse) {
        // The app name comes from the label resource when one exists, otherwise from the
        // non-localized label, and otherwise falls back to "Mobilisten". For example, labelRes 0
        // with nonLocalizedLabel "Shop" gives "Shop".
        val appName = application.applicationInfo?.let { appInfo ->
            if (appInfo.labelRes > 0)
                application.getString(appInfo.labelRes)
            else
                appInfo.nonLocalizedLabel?.toString()
        } ?: "Mobilisten"

        // Missing rtcp credentials leave the OTP, conference key and user id null instead of
        // failing. isReInitiate is always true on this path.
        val response = ZSIQAVRtcpData(
            appName = appName,
            appPackageName = application.packageName,
            clientOtp = data.rtcpCredential?.clientOtp,
            conferenceKey = data.rtcpCredential?.conferenceKey,
            clientUserId = data.rtcpCredential?.userId,
            mediaId = data.mediaId,
            recordingType = data.recordingType,
            serviceUrl = UrlUtil.getServiceUrl(),
            isReInitiate = true
        )
        ZSIQAVCallHelper.initiateRTCP(response)
    }

    override suspend fun onCallConnected(mediaId: String?) {
        Log.d(TAG, "onCallConnected: $mediaId")
        // The connect activity update is still sent with a null id, so the call screen records the
        // connection even when the server cannot be told.
        if (mediaId == null) {
            LiveChatUtil.log("onCallConnected: mediaId is null")
            ZSIQAVCallHelper.updateCurrentCallActivity(
                MediaAction.AudioConnect,
                mediaId
            )
            return
        }
        updateCallConnectedUseCase.invoke(mediaId) ?: LiveChatUtil.log("onCallConnected: mediaId is null")
        ZSIQAVCallHelper.updateCurrentCallActivity(
            MediaAction.AudioConnect,
            mediaId
        )
    }

    /**
     * Reports the end action to the server, records it as call activity, then clears the cached
     * call state; the reset runs last because it reads the cached invitation id before clearing
     * it.
     */
    override suspend fun onCallEnded(
        callAction: CallAction,
        mediaId: String?,
        isDirectCall: Boolean,
        conversationId: String?,
        throwable: Throwable?
    ) {
        Log.d(TAG, "onCallEnded: $mediaId $isDirectCall $callAction $conversationId")
        // Built up front so that a close-chat request made while handling a direct call reports
        // its outcome under the original action.
        val closeChatCallback = createCloseChatCallback(callAction)
        if (isDirectCall) {
            handleDirectCallEnd(callAction, mediaId, conversationId, closeChatCallback)
        } else {
            handleRegularCallEnd(callAction, mediaId)
        }
        updateCallActivity(callAction, mediaId, isDirectCall, conversationId, throwable)

        resetCallState(callAction, mediaId, conversationId)
    }

    /**
     * A stored chat of type Chat is ended like a media call using the media id. Any other type, or
     * no stored chat at all, goes down the conversation path that misses or closes the chat.
     */
    private suspend fun handleDirectCallEnd(
        callAction: CallAction,
        mediaId: String?,
        conversationId: String?,
        closeChatCallback: ApiResponseCallback
    ) {
        val chat = conversationsLocalDataSource.getChatFromConversationId(conversationId)
        when (chat?.type) {
            SalesIQChat.Type.Chat -> {
                handleChatCallEnd(callAction, mediaId)
            }
            else -> {
                handleNonChatCallEnd(callAction, conversationId, closeChatCallback)
            }
        }
    }

    /**
     * Only END and CANCEL reach the server here, and only with a media id. Other actions, or a
     * null id, send nothing and fire no end-call result callback.
     */
    private suspend fun handleChatCallEnd(
        callAction: CallAction,
        mediaId: String?
    ) {
        when (callAction) {
            CallAction.END -> {
                mediaId?.let {
                    val result =
                        updateCallActionUseCase.invoke(CallAction.END, ZSIQAVCallHelper.currentCallConversationId, it)
                    result.invokeEndCallResultCallbackIfNeeded(callAction = CallAction.END)
                }
            }

            CallAction.CANCEL -> {
                mediaId?.let {
                    val result =
                        updateCallActionUseCase.invoke(CallAction.CANCEL, ZSIQAVCallHelper.currentCallConversationId, it)
                    result.invokeEndCallResultCallbackIfNeeded(callAction = CallAction.CANCEL)
                }
            }

            else -> {
                LiveChatUtil.log("onCallEnded: conversationId is null")
            }
        }
    }

    /**
     * END closes the chat. CANCEL marks the conversation missed as a user cancel, and if the
     * server answers ConnectedChatCannotBeMissed it closes the chat instead, so the close callback
     * reports the result. Any other action marks it missed without the cancel flag and reports a
     * MISS result even after falling back to a close.
     */
    private suspend fun handleNonChatCallEnd(
        callAction: CallAction,
        conversationId: String?,
        closeChatCallback: ApiResponseCallback
    ) {
        // Without a conversation id nothing can be missed or closed, so no end-call result is
        // reported.
        if (conversationId == null) {
            LiveChatUtil.log("onCallEnded: conversationId is null")
            return
        }
        when (callAction) {
            CallAction.END -> {
                closeChat(conversationId, closeChatCallback)
            }

            CallAction.CANCEL -> {
                val result = missConversationUseCase.invoke(conversationId, isUserCancel = true)
                if (!result.isSuccess && result.error!!.getErrorData(com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Module.Conversations) == com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Conversations.ConnectedChatCannotBeMissed) {
                    closeChat(conversationId, closeChatCallback)
                } else {
                    result.invokeEndChatCallResultCallbackIfNeeded(callAction = CallAction.CANCEL)
                }
            }

            else -> {
                val result = missConversationUseCase.invoke(conversationId)
                if (!result.isSuccess && result.error!!.getErrorData(com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Module.Conversations) == com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Conversations.ConnectedChatCannotBeMissed) {
                    closeChat(conversationId, closeChatCallback)
                }
                result.invokeEndChatCallResultCallbackIfNeeded(callAction = CallAction.MISS)
            }
        }
    }

    /**
     * Each action is sent to the server under its own name for the current conversation and media
     * id. With a null media id nothing is sent and no result is reported.
     */
    private suspend fun handleRegularCallEnd(
        callAction: CallAction,
        mediaId: String?
    ) {
        when (callAction) {
            CallAction.END -> {
                mediaId?.let {
                    val result =
                        updateCallActionUseCase.invoke(CallAction.END, ZSIQAVCallHelper.currentCallConversationId, it)
                    result.invokeEndCallResultCallbackIfNeeded(callAction = CallAction.END)
                }
            }

            else -> {
                mediaId?.let {
                    val result =
                        updateCallActionUseCase.invoke(callAction, ZSIQAVCallHelper.currentCallConversationId, it)
                    result.invokeEndCallResultCallbackIfNeeded(callAction = callAction)
                }
            }
        }
    }

    /**
     * Adapts a conversation result to the shared reporter by passing its success flag and the
     * error's code and message.
     */
    private fun com.zoho.livechat.android.modules.common.result.SalesIQResult<Unit>.invokeEndChatCallResultCallbackIfNeeded(
        callAction: CallAction?,
    ) = invokeEndCallResultCallbackIfNeeded(
        this.isSuccess,
        callAction,
        this.error?.code,
        this.error?.message
    )

    /**
     * The same adapter for media results from updateCallActionUseCase.
     */
    private fun com.zoho.livechat.android.modules.common.result.SalesIQResult<MediaResponse>.invokeEndCallResultCallbackIfNeeded(
        callAction: CallAction?,
    ) = invokeEndCallResultCallbackIfNeeded(
        this.isSuccess,
        callAction,
        this.error?.code,
        this.error?.message
    )

    /**
     * Success is reported only when an action is known. Failure is reported only when both the
     * code and the message are present; otherwise nothing is sent. For example, isSuccess false
     * with code 500 and a null message sends no callback.
     */
    private fun invokeEndCallResultCallbackIfNeeded(
        isSuccess: Boolean,
        callAction: CallAction?,
        errorCode: Int? = null,
        errorMessage: String? = null
    ) {
        when {
            isSuccess && callAction != null -> {
                ZSIQAVCallHelper.invokeEndCallResultCallback(SalesIQResult.success(callAction))
            }

            errorCode != null && errorMessage != null -> {
                ZSIQAVCallHelper.invokeEndCallResultCallback(
                    SalesIQResult.failure(
                        SalesIQError.DynamicError(
                            errorCode,
                            errorMessage
                        )
                    )
                )
            }
        }
    }

    /**
     * Turns the callback-based CloseChat request into a suspending call. Each of the three
     * outcomes forwards to the given callback before resuming the caller, so the caller continues
     * only after the result has been reported.
     */
    private suspend fun closeChat(
        conversationId: String,
        closeChatCallback: ApiResponseCallback
    ) = suspendCoroutine<Unit> { continuation ->
        CloseChat().request(
            conversationId,
            // Forwards the result to the given callback and resumes the suspended caller
            object : ApiResponseCallback {
                override fun onComplete() {
                    closeChatCallback.onComplete()
                    continuation.resume(Unit)
                }

                override fun onError(chatId: String?, code: Int, message: String?) {
                    closeChatCallback.onError(chatId, code, message)
                    continuation.resume(Unit)
                }

                override fun onSuccess() {
                    closeChatCallback.onSuccess()
                    continuation.resume(Unit)
                }
            },
        )
    }

    /**
     * onSuccess reports success with the action. onError reports a failure with the server's code
     * and message. onComplete is reported as a failure carrying UnknownError's code and message.
     */
    private fun createCloseChatCallback(callAction: CallAction): ApiResponseCallback {
        return object : ApiResponseCallback {
            override fun onComplete() {
                invokeEndCallResultCallbackIfNeeded(
                    isSuccess = false,
                    callAction = callAction,
                    errorCode = SalesIQError.UnknownError.code,
                    errorMessage = SalesIQError.UnknownError.message
                )
            }

            override fun onError(chatId: String?, code: Int, message: String?) {
                invokeEndCallResultCallbackIfNeeded(
                    isSuccess = false,
                    callAction = callAction,
                    errorCode = code,
                    errorMessage = message
                )
            }

            override fun onSuccess() {
                invokeEndCallResultCallbackIfNeeded(isSuccess = true, callAction = callAction)
            }
        }
    }

    private fun updateCallActivity(
        callAction: CallAction,
        mediaId: String?,
        isDirectCall: Boolean,
        conversationId: String?,
        throwable: Throwable?
    ) {
        // Only END, CANCEL, MISS and REJECT map to an activity entry; any other action is logged
        // and skipped.
        val mediaAction = when (callAction) {
            CallAction.END -> MediaAction.AudioEnd
            CallAction.CANCEL -> MediaAction.AudioCancel
            CallAction.MISS -> MediaAction.AudioMiss
            CallAction.REJECT -> MediaAction.AudioReject
            else -> {
                LiveChatUtil.log("onCallEnded: callAction is null")
                null
            }
        }

        // Nothing is recorded without a media id, because the activity update is keyed on it.
        if (mediaAction == null || mediaId == null) return

        // The extra info carries the direct-call flag, the conversation id when one is known, and
        // the throwable's message and stack trace when the end was caused by an error.
        val customInfo = JsonObject().apply {
            addProperty("is_direct_call", isDirectCall)
            conversationId?.let { addProperty("conversation_id", it) }
            throwable?.let {
                addProperty("error_message", it.message)
                addProperty("error_stack_trace", it.stackTraceToString())
            }
        }

        ZSIQAVCallHelper.updateCurrentCallActivity(mediaAction, mediaId, customInfo)
    }

    private fun resetCallState(
        callAction: CallAction,
        mediaId: String?,
        conversationId: String?
    ) {
        val cache = SalesIQCache.instance

        // The invitation is cleared only for a missed call that matches the cached invitation id.
        // If both ids are null they also match, so a null-id miss still sends the clearing update.
        if (cache.callInvitationMediaId == mediaId && callAction == CallAction.MISS) {
            ZSIQAVCallHelper.updateCurrentCallActivity(
                action = MediaAction.AudioInvitationCleared,
                mediaId = mediaId
            )
        }

        // The app-facing state callback gets a null state with the end action, and only when a
        // conversation id exists.
        conversationId?.let {
            MobilistenCallsApiImpl.sendCallStateChangeCallback(null, callAction)
        }

        // Clears the invitation id and the outgoing-call UI flags so the next call starts from a
        // clean cache.
        SalesIQCache.instance.apply {
            callInvitationMediaId = null
            isOutgoingCallUIShown = false
            isOutgoingCallUICleared = false
            waitingForOutgoingCallUI = false
        }
    }

    override fun onStateChange(callState: CallState) {
        super.onStateChange(callState)
        LiveChatUtil.log("onStateChange: $callState")
        // The state callback is sent on the main scope, so app listeners receive it on the main
        // thread.
        MobilistenCoroutine.applicationMainScope.launch {
            MobilistenCallsApiImpl.sendCallStateChangeCallback(callState, null)
        }
        // A 20 ms vibration marks connecting and reconnecting.
        if (callState == CallState.CONNECTED || callState == CallState.RECONNECTING) {
            MobilistenInitProvider.application()?.vibrateOneShot(20)
        }
        // Broadcasts refreshchat. When the current call's conversation is stored locally, the
        // broadcast also carries its chid and conversation id; otherwise it carries only the
        // message.
        applicationScope.launch {
            val broadcastManager =
                LocalBroadcastManager.getInstance(application)
            val intent = Intent("receivelivechat")
            intent.putExtra("message", "refreshchat")
            conversationsLocalDataSource.getChatFromConversationId(ZSIQAVCallHelper.currentCallConversationId)
                ?.let {
                    intent.putExtra("chid", it.chid)
                    intent.putExtra("conversation_id", it.convID)
                }
            broadcastManager.sendBroadcast(intent)
        }
    }

    override fun onReplyMessageAction(
        context: Context,
        conversationId: String?,
        mediaId: String?,
        message: String?
    ) {
        Log.d(TAG, "onReplyMessageAction: $context $message $conversationId $mediaId")
        // The current activity is captured before the launch, so the handler works with the screen
        // that was showing when the reply action fired.
        var chat: SalesIQChat? = null
        val currentActivity = SalesIQApplicationManager.getCurrentActivity()
        conversationId?.let {
            applicationScope.launch {
                chat =
                    conversationsLocalDataSource.getChatFromConversationId(conversationId)
                handleReplyMessageAction(
                    currentActivity,
                    conversationId.takeIf { chat?.type == SalesIQChat.Type.Chat },
                    chat,
                    message
                )
            }
        } ?: run {
            // Without a conversation id, the conversations screen is opened with a null id.
            ConversationsHelper.open(currentActivity, null, true)
        }
    }

    /**
     * The context is wrapped in the current theme-mode style so the dialog matches light or dark
     * mode. A null message means the type was handled without a dialog.
     */
    override fun showAlertDialog(context: Context, alertDialogType: AlertDialogType, data: Any?, listener: ZSIQEventCompletionListener<Boolean?>) {
        Log.d(TAG, "showPermissionDialog: $alertDialogType $data")
        val currentThemeMode = ZohoSalesIQ.getStyleForCurrentThemeMode()
        val contextThemeWrapper: Context = ContextThemeWrapper(context, currentThemeMode)
        val message = getAlertDialogMessage(alertDialogType, data, contextThemeWrapper, listener)
        message?.let { displayAlertDialog(contextThemeWrapper, it, alertDialogType, listener) }
    }

    private fun getAlertDialogMessage(alertDialogType: AlertDialogType, data: Any?, context: Context, listener: ZSIQEventCompletionListener<Boolean?>) : String? {
        // CALL uses the permission text. RECORDING_CONSENT hands off to the consent flow, and
        // DIRECT_CALL_END_ALERT confirms at once; both return null so no dialog is shown. Any
        // other type, such as DISPLAY_OVER_OTHER_APP, gets the floating-window text.
        val message =  when (alertDialogType) {
            AlertDialogType.CALL -> getCallPermissionMessage(data, context, listener)
            AlertDialogType.RECORDING_CONSENT -> {
                ZSIQAVCallHelper.showCallRecordingConsentIfNeeded(context) { listener.onResult(it) }
                null
            }
            AlertDialogType.DIRECT_CALL_END_ALERT -> {
                listener.onResult(true)
                null
            }
            else -> context.getString(R.string.siq_permission_call_floating_window)
        }
        return message
    }

    /**
     * The text depends on which of RECORD_AUDIO and BLUETOOTH_CONNECT the list holds. For example,
     * a list with both gives the combined text, and a list with only RECORD_AUDIO gives the audio
     * text. A list with neither reports false to the listener. Data that is not a list returns
     * null and never calls the listener.
     */
    private fun getCallPermissionMessage(data: Any?, context: Context, listener: ZSIQEventCompletionListener<Boolean?>) : String? {
        var message: String? = null
        if (data is List<*>) {
            // An unchecked cast; contains still works if some elements are not strings.
            val permissions: List<String>? = data as? List<String>
            if (permissions?.contains(Manifest.permission.RECORD_AUDIO) == true && permissions.contains(
                    Manifest.permission.BLUETOOTH_CONNECT)
            ){
                message = context.getString(R.string.siq_permission_call_record_audio_and_bluetooth_connect)
            } else if (permissions?.contains(Manifest.permission.RECORD_AUDIO) == true) {
                message = context.getString(R.string.siq_permission_call_record_audio)
            } else if (permissions?.contains(Manifest.permission.BLUETOOTH_CONNECT) == true) {
                message = context.getString(R.string.siq_permission_call_bluetooth_connect)
            } else {
                LiveChatUtil.log("Calls: Permission not found")
                listener.onResult(false)
            }
        }
        return message
    }

    private fun displayAlertDialog(context: Context, message: String, alertDialogType: AlertDialogType, listener: ZSIQEventCompletionListener<Boolean?>) {
        // The positive button runs the type-specific action and then dismisses the dialog. The
        // negative button reports false to the listener.
        MobilistenAlertDialog.display(context, null, message, context.getString(R.string.livechat_permission_positive), { dialog, _ ->
            handlePositiveButtonClick(context = context, alertDialogType = alertDialogType, listener)
            dialog.dismiss()
        }, context.getColorAttribute(androidx.appcompat.R.attr.colorAccent), context.getString(R.string.siq_permission_negative_button_text), { _, _ ->
                listener.onResult(false)
        }, context.getColorAttribute(androidx.appcompat.R.attr.colorAccent), null, null, false)
    }

    private fun handlePositiveButtonClick(
        context: Context,
        alertDialogType: AlertDialogType,
        listener: ZSIQEventCompletionListener<Boolean?>
    ) {
        // Positive-button actions differ by type. Recording consent defers the listener to the
        // consent flow, while the settings-opening types report true right after starting the
        // settings screen.
        when(alertDialogType){
            AlertDialogType.RECORDING_CONSENT -> {
                ZSIQAVCallHelper.showCallRecordingConsentIfNeeded(context) { listener.onResult(it) }
            }
            AlertDialogType.DISPLAY_OVER_OTHER_APP -> {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}"))
                context.startActivity(intent)
                listener.onResult(true)
            }
            AlertDialogType.DIRECT_CALL_END_ALERT -> {
                listener.onResult(true)
            }
            AlertDialogType.CALL -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", context.packageName, null)
                    // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an
                    // Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
                // Checks microphone permission as soon as the settings screen has been started and
                // records the result on the call screen.
                updateMediaPermissionsActivity(context)
                listener.onResult(true)
            }
            else -> {}
        }

    }

    private fun updateMediaPermissionsActivity(context: Context) {
        // Does nothing when the package name is unavailable. Only RECORD_AUDIO is checked, and its
        // grant state maps to an allowed or blocked activity.
        MobilistenUtil.getPackageName()?.let { pkgName ->
            listOf(
                Manifest.permission.RECORD_AUDIO,
            ).forEach {
                when (it) {
                    Manifest.permission.RECORD_AUDIO -> {
                        if (context.packageManager?.checkPermission(
                                Manifest.permission.RECORD_AUDIO,
                                pkgName
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            ZSIQAVCallHelper.updateCurrentCallActivity(MediaAction.AudioMicPermissionAllowed)
                        } else {
                            ZSIQAVCallHelper.updateCurrentCallActivity(MediaAction.AudioMicPermissionBlocked)
                        }
                    }

                    else -> {
                        LiveChatUtil.log("Calls: Permission not found(positive_button)")
                    }
                }
            }
        }
    }

    private fun handlePreviousChatActivity(
        previousActivity: ChatActivity?,
        chat: SalesIQChat?,
        currentActivity: Activity?,
        conversationId: String?,
    ) {
        // The chat shown by the previous screen comes from its chatId, or from its loaded chat's
        // chid when chatId is null.
        var previousChatActivityId = previousActivity?.chatId
        if (previousChatActivityId == null) {
            previousChatActivityId = previousActivity?.salesIQChat?.chid
        }
        // A different chat finishes that screen and opens the target conversation. For example, a
        // previous screen on chid A and a reply for chid B finishes A and opens B. When both ids
        // are null they match, and the screen is kept.
        if (previousChatActivityId != chat?.chid) {
            previousActivity?.finish()
            ConversationsHelper.open(
                currentActivity,
                conversationId,
                true
            )
        }
        val broadcastManager =
            LocalBroadcastManager.getInstance(application)
        // Sent in every case so the chat window shows the keyboard for the reply.
        val intent = Intent("receivelivechat")
        intent.putExtra("message", "show_keyboard_in_chat_window")
        broadcastManager.sendBroadcast(intent)
    }

    private suspend fun handleReplyMessageAction(
        currentActivity: Activity?,
        conversationId: String?,
        chat: SalesIQChat?,
        message: String?
    ) {
        val previousActivity =
            SalesIQActivitiesManager.getInstance().getPreviousActivity()
        // A ChatActivity beneath the current screen is reused or replaced. Otherwise the
        // conversation opens from the current activity, and nothing opens if there is none.
        when (previousActivity) {
            is ChatActivity -> {
                handlePreviousChatActivity(previousActivity, chat, currentActivity, conversationId)
            }

            else -> {
                currentActivity?.let {
                    ConversationsHelper.open(
                        it,
                        conversationId,
                        true
                    )
                }
            }
        }
        // The message is sent only when non-empty, after the chat screen has been opened.
        if (!message.isNullOrEmpty()) {
            sendReplyMessageIfPossible(chat, message)
        }
    }

    private suspend fun sendReplyMessageIfPossible(
        chat: SalesIQChat?,
        message: String?
    ) {
        if (chat == null) {
            LiveChatUtil.log("onReplyMessageAction: chat is null")
            return
        }
        // The server time is used both as the message's unique id and as its client time, so the
        // two always match.
        val unique_id = LDChatConfig.getServerTime().toString()
        // Requires a visitor id; the chid is force-unwrapped, so a stored chat without a chid
        // throws here.
        if (message.isNotNullAndEmpty() && chat.visitorid != null) {
            sendMessageUseCase.invoke(
                chid = chat.chid!!,
                convID = chat.convID,
                visitorid = chat.visitorid!!,
                unique_id = unique_id,
                client_time = unique_id,
                text = message!!
            )
        }
    }
}
