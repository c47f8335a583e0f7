// Stand-in for the Zoho SalesIQ SDK's MediaAction (not served): the steps of an audio call that the server's activity log records.
package com.zoho.livechat.android.modules.calls.domain.entities

enum class MediaAction {
    AudioAccept,
    AudioCancel,
    AudioConnect,
    AudioEnd,
    AudioInvitationCleared,
    AudioMicPermissionAllowed,
    AudioMicPermissionBlocked,
    AudioMiss,
    AudioReject
}
