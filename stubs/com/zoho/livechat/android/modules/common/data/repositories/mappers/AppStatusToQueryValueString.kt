// Stand-in for the Zoho SalesIQ SDK's AppStatus mapper (not served): the status as the server's query value.
package com.zoho.livechat.android.modules.common.data.repositories.mappers

import com.zoho.livechat.android.modules.common.domain.entities.AppStatus

fun AppStatus.toQueryValueString(): String = when (this) {
    AppStatus.Online -> "online"
    AppStatus.Offline -> "offline"
    AppStatus.CallOnline -> "call_online"
    AppStatus.CallOffline -> "call_offline"
}
