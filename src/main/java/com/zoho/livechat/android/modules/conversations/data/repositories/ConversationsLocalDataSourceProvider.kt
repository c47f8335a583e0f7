/*
 * Supplies a ConversationsLocalDataSource as a no-argument function, passing every call straight
 * to ConversationsLocalDataSource.getInstance.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

private object ConversationsLocalDataSourceProvider : () -> ConversationsLocalDataSource {
    override fun invoke(): ConversationsLocalDataSource = ConversationsLocalDataSource.getInstance()
}
