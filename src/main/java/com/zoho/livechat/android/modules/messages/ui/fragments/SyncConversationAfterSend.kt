/*
 * Syncs the current chat through CursorUtility, and completeValidatedSend runs it on the IO
 * dispatcher.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.provider.CursorUtility

internal suspend fun ChatFragment.syncConversationAfterSend() {
    CursorUtility.syncConversation(salesIQChat)
}
