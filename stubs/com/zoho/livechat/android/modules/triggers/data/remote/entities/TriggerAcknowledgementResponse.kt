// Stand-in for the Zoho SalesIQ SDK's TriggerAcknowledgementResponse (not served): an acknowledged trigger.
package com.zoho.livechat.android.modules.triggers.data.remote.entities

import com.google.gson.annotations.SerializedName

data class TriggerAcknowledgementResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("bot_id") val botId: String? = null
)
