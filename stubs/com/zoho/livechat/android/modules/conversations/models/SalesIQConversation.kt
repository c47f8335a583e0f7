// Stand-in for the Zoho SalesIQ SDK's public SalesIQConversation (not served): a chat or call as the SDK's callbacks hand it out.
package com.zoho.livechat.android.modules.conversations.models

class SalesIQConversation(val id: String?, val departmentName: String?, val attenderName: String?)
