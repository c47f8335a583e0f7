// Stand-in for the Zoho SalesIQ SDK's ConversationType (not served): what a conversation is held as.
package com.zoho.livechat.android.modules.conversations.domain.entities

enum class ConversationType {
    Chat,
    Call
}
