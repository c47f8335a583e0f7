// Stand-in for the Zoho SalesIQ SDK's SalesIQRestResponse (not served): the envelope of the SalesIQ server's answers.
package com.zoho.livechat.android.modules.common.data.remote.responses

import com.google.gson.annotations.SerializedName

data class SalesIQRestResponse<T>(
    val data: T? = null,
    @SerializedName("more_data_available") val moreDataAvailable: Boolean? = null,
    @SerializedName("sync_time") val syncTime: Long? = null
)
