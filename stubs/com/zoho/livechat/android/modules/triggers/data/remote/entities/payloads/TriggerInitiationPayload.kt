// Stand-in for the Zoho SalesIQ SDK's TriggerInitiationPayload (not served): the body that starts a trigger.
package com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class TriggerInitiationPayload(
    @SerializedName("app_id") val appId: String?,
    @SerializedName("action_type") val actionType: String?,
    @SerializedName("encrypted_visitor_info") val encryptedVisitorInfo: String?,
    @SerializedName("page_title") val pageTitle: String?,
    @SerializedName("page_url") val pageUrl: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("phone") val phoneNumber: String?,
    @SerializedName("custom_info") val customInfo: JsonObject?,
    @SerializedName("custom_action_name") val customActionName: String?,
    @SerializedName("visitor_info") val visitorInfo: JsonObject?
)
