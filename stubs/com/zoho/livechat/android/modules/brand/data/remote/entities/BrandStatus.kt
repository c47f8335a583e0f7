// Stand-in for the Zoho SalesIQ SDK's BrandStatus (not served): the brand's presence as the SalesIQ server sends it.
package com.zoho.livechat.android.modules.brand.data.remote.entities

import com.google.gson.annotations.SerializedName

data class BrandStatus(
    @SerializedName("chat") val chat: String? = null,
    @SerializedName("call") val call: String? = null
)
