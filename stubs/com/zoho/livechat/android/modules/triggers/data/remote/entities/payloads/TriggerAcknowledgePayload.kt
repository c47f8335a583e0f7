// Stand-in for the Zoho SalesIQ SDK's TriggerAcknowledgePayload (not served): the body that acknowledges a trigger.
package com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads

import com.google.gson.annotations.SerializedName

data class TriggerAcknowledgePayload(
    @SerializedName("bot_id") val botId: String?,
    @SerializedName("triggered_id") val triggeredId: String?,
    @SerializedName("encrypted_visitor_info") val encryptedVisitorInfo: String?
)
