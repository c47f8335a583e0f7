// Stand-in for the Zoho SalesIQ SDK's Channel entities (not served): a department of the SalesIQ brand and its state.
package com.zoho.livechat.android.modules.core.domain.entities

sealed class Channel {

    /** A department that takes chats. */
    data class Department(
        val id: String?,
        val name: String?,
        val isOnline: Boolean? = null,
        val displayName: String? = null,
        val isEngaged: Boolean? = null,
        val queueSize: Long? = null,
        val currentQueueSize: Long? = null,
    ) : Channel()
}
