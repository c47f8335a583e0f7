// Stand-in for the Zoho SalesIQ SDK's MediaResponse (not served): a call's state as the SalesIQ server reports it.
package com.zoho.livechat.android.modules.calls.data.model

data class MediaResponse(
    val conversationId: String? = null,
    val mediaId: String? = null,
    val operation: Operation? = null,
    val operationalUser: OperationalUser? = null,
    val performedByVisitor: Boolean? = null,
    val rtcpCredential: RtcpCredential? = null,
    val recordingType: String? = null,
) {
    /** What happened to the call. */
    enum class Operation {
        Invite,
        Cancel,
        Accept,
        Connected,
        Hold,
        Reject,
        End,
        Miss,
        CallCancel,
        Chat,
        Dequeue,
    }

    /** The operator who took the step. */
    data class OperationalUser(val id: String? = null)

    /** The keys that join the call's media conference. */
    data class RtcpCredential(
        val clientOtp: String? = null,
        val conferenceKey: String? = null,
        val userId: String? = null,
    )
}
