// Stand-in for the Zoho SalesIQ SDK's MessageAction (not served): what a visitor can do with a message.
package com.zoho.livechat.android.modules.messages.domain.entities

enum class MessageAction {
    Reply,
    Edit,
    Retry,
    Delete,
    Copy,
}
