// Stand-in for the Zoho SalesIQ SDK's SalesIQCache (not served): state kept in memory while the app runs.
package com.zoho.livechat.android.utils

import android.net.Uri

class SalesIQCache private constructor() {
    var callInvitationMediaId: String? = null
    var isOutgoingCallUIShown = false
    var isOutgoingCallUICleared = false
    var waitingForOutgoingCallUI = false

    companion object {
        @JvmStatic
        val instance = SalesIQCache()

        /** Where the camera writes the picture being taken. */
        @JvmStatic
        var cameraimageuri: Uri? = null
    }
}
