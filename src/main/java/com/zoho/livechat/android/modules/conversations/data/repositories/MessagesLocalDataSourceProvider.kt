/*
 * Supplies a MessagesLocalDataSource as a no-argument function, passing every call straight to
 * MessagesLocalDataSource.getInstance.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource

private object MessagesLocalDataSourceProvider : () -> MessagesLocalDataSource {
    override fun invoke(): MessagesLocalDataSource = MessagesLocalDataSource.getInstance()
}
