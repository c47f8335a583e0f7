// Stand-in for the Zoho SalesIQ SDK's FormResponse (not served): a pre-chat form as the SalesIQ server sends it.
package com.zoho.livechat.android.modules.brand.data.remote.entities

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class FormResponse(
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("fields_prefill_type") val fieldsPrefillType: JsonElement?,
    @SerializedName("form_type") val formType: String?,
    @SerializedName("messages") val messages: List<Message>?,
    @SerializedName("title") val title: String?
) {
    data class Message(
        @SerializedName("display_name") val displayName: String?,
        @SerializedName("meta") val meta: JsonElement?,
        @SerializedName("text") val text: String?,
        @SerializedName("message_time") val messageTime: Long?
    )
}
