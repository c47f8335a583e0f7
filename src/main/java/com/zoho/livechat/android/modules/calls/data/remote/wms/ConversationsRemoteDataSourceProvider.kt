/*
 * Presents ConversationsRemoteDataSource.getInstance() as a function value; nothing is cached
 * here, so every call goes back to getInstance.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource

internal object ConversationsRemoteDataSourceProvider : () -> ConversationsRemoteDataSource {
    override fun invoke(): ConversationsRemoteDataSource = ConversationsRemoteDataSource.getInstance()
}
