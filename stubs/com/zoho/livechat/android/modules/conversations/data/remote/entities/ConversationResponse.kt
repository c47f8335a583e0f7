// Stand-in for the Zoho SalesIQ SDK's ConversationResponse (not served): a conversation as the SalesIQ server sends it.
package com.zoho.livechat.android.modules.conversations.data.remote.entities

import com.google.gson.annotations.SerializedName

data class ConversationResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("chat_id") val chatId: String = "",
    @SerializedName("wms_chat_id") val wmsChatId: String? = null
)
