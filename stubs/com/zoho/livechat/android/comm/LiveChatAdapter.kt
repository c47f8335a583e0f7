// Stand-in for the Zoho SalesIQ SDK's LiveChatAdapter (not served): the connection to the SalesIQ chat server; there is none here to hold.
package com.zoho.livechat.android.comm

object LiveChatAdapter {

    /** Puts the connection on hold while the app is in the background. */
    @JvmStatic
    fun hold() {
    }
}
