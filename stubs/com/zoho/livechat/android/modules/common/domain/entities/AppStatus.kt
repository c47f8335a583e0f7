// Stand-in for the Zoho SalesIQ SDK's AppStatus (not served): whether chats and calls are taken now.
package com.zoho.livechat.android.modules.common.domain.entities

enum class AppStatus {
    Online,
    Offline,
    CallOnline,
    CallOffline
}
