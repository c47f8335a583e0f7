// Stand-in for the Zoho SalesIQ SDK's MessagesItemClickListener (not served): told of taps on the parts of a chat's message rows.
package com.zoho.livechat.android.ui.listener

import com.zoho.livechat.android.modules.messages.domain.entities.Message

interface MessagesItemClickListener {
    fun onBotFileUploadCardClick(message: Message)

    fun onBotCardImageClick(message: Message?)
}
