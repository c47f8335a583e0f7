// Stand-in for the Zoho SalesIQ SDK's MessageProgress (not served): how far a message's file has been sent or fetched.
package com.zoho.livechat.android.modules.messages.domain.entities

data class MessageProgress(val messageId: String?, val progress: Int)
