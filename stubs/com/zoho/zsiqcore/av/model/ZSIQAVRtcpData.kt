// Stand-in for the Zoho SalesIQ calls SDK's ZSIQAVRtcpData (not served): what the call's media session needs to join the conference.
package com.zoho.zsiqcore.av.model

data class ZSIQAVRtcpData(
    val appName: String?,
    val appPackageName: String?,
    val clientOtp: String?,
    val conferenceKey: String?,
    val clientUserId: String?,
    val mediaId: String?,
    val recordingType: String?,
    val serviceUrl: String?,
    val isReInitiate: Boolean,
)
