/*
 * Supplies a lazily created factory that returns the messages repository for the running
 * application.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * Calls getInstance on each invocation, and the !! throws if no application is available.
 */
internal val ConversationsHelperMessagesRepository: () -> MessagesRepository by lazy {
    { MessagesRepository.getInstance(MobilistenInitProvider.application()!!) }
}
