// Stand-in for the Zoho SalesIQ SDK's SalesIQRestResponse (not served): the envelope of the SalesIQ server's answers.
package com.zoho.livechat.android.modules.common.data.remote.responses

data class SalesIQRestResponse<T>(val data: T? = null)
