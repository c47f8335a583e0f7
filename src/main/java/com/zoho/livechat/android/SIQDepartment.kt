/*
 * Immutable data class for one department's identity, availability, engagement, queue sizes and
 * communication mode; @JvmField exposes each property to Java as a field.
 */
package com.zoho.livechat.android

import com.zoho.livechat.android.modules.conversations.models.CommunicationMode

data class SIQDepartment(
        @JvmField val id: String?,
        @JvmField val name: String?,
        @JvmField val available: Boolean? = false,
        @JvmField val displayName: String? = null,
        @JvmField val isEngaged: Boolean = false,
        @JvmField val queueSize: Long = 0,
        @JvmField val currentQueueSize: Long = 0,
        @JvmField val communicationMode: CommunicationMode? = null
) {
    /**
     * Passes null for available here, whereas the primary constructor's default is false; both
     * queue sizes are 0.
     */
    constructor(id: String? = null, name: String? = null, communicationMode: CommunicationMode) : this(id, name, null, null, false, 0, 0, communicationMode = communicationMode)

    constructor(name: String? = null, communicationMode: CommunicationMode) : this(null, name, null, null, false, 0, 0, communicationMode)
}
