/*
 * Implements the calls contract by handing each operation to ZSIQAVCallHelper. Properties and
 * setters pass straight through. The suspend queries (end, getList, get) go through
 * buildSalesIQResultModel, which runs on the IO dispatcher and checks for a brand error and for
 * calls being enabled before it calls the helper; it turns a null result into a specific
 * SalesIQError. View-related calls first look up the current activity or application, and only log
 * when it is absent. State changes are sent on the application main scope, first to the helper's
 * listeners and then to MobilistenCallsApisHelper.
 */
package com.zoho.livechat.android.modules.calls.domain.api.impl

import android.view.ViewGroup
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenApi
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MobilistenCallsApiImpl : MobilistenApi {

    override val currentCallId: String?
        get() = ZSIQAVCallHelper.currentCallConversationId
    override val currentState: CallState
        get() = ZSIQAVCallHelper.getCurrentState()

    override fun setTitle(online: String?, offline: String?) {
        // Both titles are passed on as given, null included, so one call always sets both titles.
        ZSIQAVCallHelper.setOnlineTitle(online)
        ZSIQAVCallHelper.setOfflineTitle(offline)
    }

    override val isIncomingCall: Boolean? get() {
        return ZSIQAVCallHelper.isIncomingCall()
    }

    override fun removeOnCallStateChangeCallback(statusChangeListener: ((CallState?, CallAction?) -> Unit)) {
        ZSIQAVCallHelper.removeOnCallStateChangeCallback(statusChangeListener)
    }

    override val isEnabled: Boolean get() {
        return ZSIQAVCallHelper.isCallsEnabled()
    }

    override fun addOnCallStateChangeCallback(
        statusChangeListener: ((CallState?, CallAction?) -> Unit)
    ) {
        ZSIQAVCallHelper.addOnCallStateChangeCallback(statusChangeListener)
    }

    /**
     * Returns null, after logging, when there is no current activity, so callers must handle a
     * missing view.
     */
    override fun getStatusBarView(isDarkMode: Boolean): ViewGroup? {
        val activity = SalesIQApplicationManager.getCurrentActivity()
        return if (activity != null) {
            ZSIQAVCallHelper.getCallStatusBar(activity, isDarkMode)
        } else {
            LiveChatUtil.log("Activity is null")
            null
        }
    }

    override fun enterFloatingMode() = ZSIQAVCallHelper.enterPiPMode()

    override suspend fun end(): SalesIQResult<CallAction?> {
        // The in-progress check runs only after end() has returned null: no active call gives
        // NoCallInProgress, and any other null result gives UnknownError.
        return buildSalesIQResultModel(dataCompletion = { ZSIQAVCallHelper.end() },
            failureCompletion = {
                if (!ZSIQAVCallHelper.isCallInProgress())
                    SalesIQError.NoCallInProgress
                else
                    SalesIQError.UnknownError
            })
    }

    override fun setVisibility(componentName: String, visibility: Boolean) {
        ZSIQAVCallHelper.setVisibility(componentName, visibility)
    }

    override fun setReplayMessages(messages: List<String>) {
        ZSIQAVCallHelper.updateReplyMessages(messages)
    }

    /**
     * A non-null list counts as success, even when it is empty; only a null result becomes
     * UnknownError.
     */
    override suspend fun getList(): SalesIQResult<List<SalesIQConversation>?> {
        return buildSalesIQResultModel(dataCompletion = { ZSIQAVCallHelper.getCalls() },
            failureCompletion = { SalesIQError.UnknownError })
    }

    override fun start(
        id: String?,
        displayActiveCall: Boolean,
        conversationAttributes: SalesIQConversationAttributes?,
        completion: ((SalesIQResult<SalesIQConversation>) -> Unit)?
    ) {
        // This does not pass through buildSalesIQResultModel. The helper's result is handed to the
        // completion only when a completion was supplied.
        ZSIQAVCallHelper.startCall(id, displayActiveCall, conversationAttributes = conversationAttributes) { result ->
            completion?.invoke(result)
        }
    }

    override fun enterFullScreen() {
        // Uses the application context rather than an activity; when it is null, the screen is not
        // opened and only a log line is written.
        val app = MobilistenInitProvider.application()
        if (app != null) {
            ZSIQAVCallHelper.openCallScreen(app)
        } else {
            LiveChatUtil.log("Application context is null")
        }
    }

    override suspend fun get(id: String): SalesIQResult<SalesIQConversation?> {
        // A null call for this id is reported as CallNotAvailable.
        return buildSalesIQResultModel(dataCompletion = { ZSIQAVCallHelper.getCall(id) },
            failureCompletion = { SalesIQError.CallNotAvailable })
    }

    private suspend fun <T> buildSalesIQResultModel(
        dataCompletion: suspend () -> T?, failureCompletion: suspend () -> SalesIQError
    ): SalesIQResult<T> {
        // The checks are ordered. A general brand error wins over CallsDisabled, and both win over
        // running the query. For example, with a brand error present and calls disabled, the
        // caller gets the brand error and dataCompletion never runs. failureCompletion is
        // evaluated only when dataCompletion returns null, and all of it runs on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            // Check for general brand error
            BrandHelper.getGeneralBrandError()?.let {
                return@withContext SalesIQResult.failure(it)
            }

            // Check if calls are enabled
            if (!BrandHelper.isCallsEnabled()) {
                return@withContext SalesIQResult.failure(SalesIQError.CallsDisabled)
            }
            // Execute the data completion
            dataCompletion()?.let {
                return@withContext SalesIQResult.success(it)
            }

            // Handle failure completion
            return@withContext SalesIQResult.failure(failureCompletion())
        }
    }

    companion object {
        /**
         * Sends a callback to notify about the change in call state.
         *
         * The callback is launched on the application's main coroutine scope.
         *
         * @param callState The new state of the call.
         *
         * @param callAction The action associated with the call that triggered the state change.
         */
        internal fun sendCallStateChangeCallback(callState: CallState?, callAction: CallAction?) {
            // launch returns at once, so the caller is not blocked. Inside the coroutine, the
            // helper's listeners are notified before MobilistenCallsApisHelper is updated.
            MobilistenCoroutine.applicationMainScope.launch {
                ZSIQAVCallHelper.sendCallStateChangeCallback(callState, callAction)
                MobilistenCallsApisHelper.updateCallStateChange(callState, callAction)
            }
        }
    }
}
