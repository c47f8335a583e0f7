/*
 * Wraps ConversationsLocalDataSource.getInstance() in a no-argument function; each invocation
 * calls getInstance again rather than caching a result.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

internal object ConversationsLocalDataSourceProvider : () -> ConversationsLocalDataSource {
    override fun invoke(): ConversationsLocalDataSource = ConversationsLocalDataSource.getInstance()
}
