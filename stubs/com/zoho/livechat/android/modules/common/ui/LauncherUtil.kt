// Stand-in for the Zoho SalesIQ SDK's LauncherUtil (not served): the SDK's floating chat button over the app's screens; the app shows no such button, so there is nothing to refresh.
package com.zoho.livechat.android.modules.common.ui

object LauncherUtil {

    /** Shows or hides the floating chat button as the chats and calls stand now. */
    @JvmStatic
    fun refreshLauncher() {
    }
}
