/*
 * Supplies a ConversationsRemoteDataSource as a no-argument function, so every call simply returns
 * ConversationsRemoteDataSource.getInstance.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource

private object ConversationsRemoteDataSourceProvider : () -> ConversationsRemoteDataSource {
    override fun invoke(): ConversationsRemoteDataSource = ConversationsRemoteDataSource.getInstance()
}
