package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlinx.coroutines.launch

/**
 * Handles the different operations (like Invite, Cancel, Accept, etc.) for media responses.
 * Executes the relevant operation handlers and triggers operations launch.
 */
suspend fun CallsEventHandler.handleOperationsBlock(
    response: MediaResponse,
    timestampMs: Long?,
    messageData: Map<Any, Any>,
    isFromWms: Boolean
) {
    // Check if response should be ignored (not for current media); invites and cancels always pass
    val shouldIgnoreResponse = response.operation != MediaResponse.Operation.Invite &&
        response.operation != MediaResponse.Operation.Cancel &&
        ZSIQAVCallHelper.getCurrentCallMediaId().isNotNullAndEmpty() &&
        response.mediaId != ZSIQAVCallHelper.getCurrentCallMediaId()
    // While a call is active, updates for another media id (other than invites and cancels) are
    // dropped here, so no handler, launch or launcher refresh runs. With no current id, nothing is
    // dropped.
    if (shouldIgnoreResponse) {
        return
    }
    
    // Execute operation-specific handler
    when (response.operation) {
        MediaResponse.Operation.Accept -> handleAcceptOperation(response)
        MediaResponse.Operation.Connected -> handleConnectedOperation(response)
        MediaResponse.Operation.Hold -> handleHoldOperation(response)
        MediaResponse.Operation.Invite -> handleInviteOperation(response)
        MediaResponse.Operation.Reject -> handleRejectOperation(response)
        MediaResponse.Operation.End -> handleEndOperation(response, timestampMs)
        // Miss, Cancel and CallCancel share one handler.
        MediaResponse.Operation.Miss,
        MediaResponse.Operation.Cancel,
        MediaResponse.Operation.CallCancel -> handleMissCancelOperation(response, timestampMs, messageData, isFromWms)
        MediaResponse.Operation.Chat -> onConvertedAsChat(response)
        MediaResponse.Operation.Dequeue -> handleDequeueOperation(response)
        else -> {}
    }
    
    // Execute operations launch asynchronously in the app scope
    appScope.launch {
        // This starts only after the matching handler above has finished, but it is not awaited,
        // so the launcher refresh may run first.
        handleOperationsLaunch(response)
    }
    
    // Refresh launcher
    LauncherUtil.refreshLauncher()
}
