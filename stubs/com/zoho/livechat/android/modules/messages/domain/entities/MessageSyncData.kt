// Stand-in for the Zoho SalesIQ SDK's MessageSyncData (not served): tells that a chat's messages were synced.
package com.zoho.livechat.android.modules.messages.domain.entities

class MessageSyncData
