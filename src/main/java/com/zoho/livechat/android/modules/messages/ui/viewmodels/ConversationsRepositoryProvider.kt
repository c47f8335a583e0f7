/*
 * Holds a lambda returning ConversationsRepository.getInstance for the application each time it is
 * invoked.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * The !! throws a NullPointerException if application() returns null.
 */
internal val conversationsRepositoryProvider = {
    ConversationsRepository.getInstance(MobilistenInitProvider.application()!!)
}
