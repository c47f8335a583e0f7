// Stand-in for the Zoho SalesIQ SDK's MessagesLocalDataSource (not served): no messages reach this device without the server, so none are stored.
package com.zoho.livechat.android.modules.messages.data.local

import com.zoho.livechat.android.modules.common.result.SalesIQResult

class MessagesLocalDataSource private constructor() {

    /** The operator's messages still shown as being typed in the chat: none here. */
    fun getTypingMessagesCount(acknowledgementKey: String?, chatId: String?): SalesIQResult<Int> = SalesIQResult.success(0)

    companion object {
        private val instance = MessagesLocalDataSource()

        @JvmStatic
        fun getInstance(): MessagesLocalDataSource = instance
    }
}
