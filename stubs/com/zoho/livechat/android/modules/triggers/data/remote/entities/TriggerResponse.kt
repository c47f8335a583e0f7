// Stand-in for the Zoho SalesIQ SDK's TriggerResponse (not served): a started trigger: its id and the bot that answers it.
package com.zoho.livechat.android.modules.triggers.data.remote.entities

import com.google.gson.annotations.SerializedName

data class TriggerResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("bot_id") val botId: String? = null
)
