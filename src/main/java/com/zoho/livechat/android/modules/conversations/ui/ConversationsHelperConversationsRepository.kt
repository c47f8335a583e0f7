/*
 * Supplies a factory that returns the conversations repository for the running application.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * The application must already be available, or the !! throws.
 */
internal val ConversationsHelperConversationsRepository: () -> ConversationsRepository by lazy {
    { ConversationsRepository.getInstance(MobilistenInitProvider.application()!!) }
}
