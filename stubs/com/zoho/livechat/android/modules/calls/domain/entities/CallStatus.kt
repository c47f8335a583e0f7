// Stand-in for the Zoho SalesIQ SDK's CallStatus (not served): a call's status as the SalesIQ server reports it.
package com.zoho.livechat.android.modules.calls.domain.entities

data class CallStatus(val status: String?)
