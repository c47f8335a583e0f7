// Stand-in for the Zoho SalesIQ SDK's CheckStatusResponse (not served): a call's status as the SalesIQ server reports it.
package com.zoho.livechat.android.modules.calls.data.model

data class CheckStatusResponse(val status: String? = null)
