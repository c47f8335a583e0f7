/*
 * Returns the ConversationsLocalDataSource from getInstance on each call, so it fits wherever a
 * no-argument provider function is expected.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

internal object ConversationsLocalDataSourceProvider : () -> ConversationsLocalDataSource {
    override fun invoke(): ConversationsLocalDataSource =
        ConversationsLocalDataSource.getInstance()
}
