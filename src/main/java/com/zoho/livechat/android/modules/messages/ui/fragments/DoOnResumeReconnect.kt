/*
 * Runs on resume to reconnect the fragment's chat, but only when it is the chat left connected
 * while the window was in the background and its status is 4. It connects to WMS first, then has
 * the view model sync the transcript as a reconnection.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import kotlinx.coroutines.CoroutineScope
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase

internal class DoOnResumeReconnect(
    private val fragment: ChatFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (DeviceConfig.getConnectedChatIdIfChatWindowInBackground() == fragment.salesIQChat?.chid) {
          if (fragment.salesIQChat?.status == 4) {
            LDChatConfig.connectToWMS()
                // The null-safe status check above fails for a null chat, so the !! on chid cannot
                // throw here.
                fragment.chatViewModel.syncMessagesTranscript(
                    fragment.salesIQChat?.convID,
                    fragment.salesIQChat?.visitorid,
                    fragment.salesIQChat!!.chid,
                    fragment.salesIQChat?.rchatid, isChatEnd = fragment.salesIQChat?.status == 7,
                    isInitialTranscriptCallSyncCompleted = fragment.chatViewModel.isInitialTranscriptCallCompleted,
                    messageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection
                )
            }
        }
    }
}
