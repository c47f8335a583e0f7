// Stand-in for the Zoho SalesIQ SDK's DebugInfoData (not served): a piece of debug information about the SDK.
package com.zoho.livechat.android.modules.common.domain.entities

data class DebugInfoData(val message: String?)
