// Stand-in for the Zoho SalesIQ SDK's VTSTriggerResponse (not served): a visitor-tracking trigger's answer.
package com.zoho.livechat.android.modules.triggers.data.remote.entities

import com.google.gson.annotations.SerializedName

data class VTSTriggerResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("bot_id") val botId: String? = null
)
