// Stand-in for the Zoho SalesIQ SDK's internal CommunicationMode (not served): whether a department takes chats, calls or both.
package com.zoho.livechat.android.modules.core.domain.enums

enum class CommunicationMode {
    CHAT,
    CALL,
    CHAT_AND_CALL,
}
