// Stand-in for the Zoho SalesIQ SDK's DeviceConfig (not served): facts about this device and app that the chat reports.
package com.zoho.livechat.android.config

import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider

object DeviceConfig {

    /** Told when the chat window opens or closes. */
    interface ChatUIListener {
        fun onChatUIOpened(opened: Boolean)
    }

    /** The chat connected while its window was in the background; none without a server. */
    @JvmStatic
    fun getConnectedChatIdIfChatWindowInBackground(): String? = null

    /** The title of the activity in front. */
    @JvmStatic
    fun getCurrentAppPageTitle(): String? = SalesIQApplicationManager.getCurrentActivity()?.title?.toString()

    @JvmStatic
    fun getRegularFont(): Typeface = Typeface.DEFAULT

    /** Device, Android version and app, e.g. "Pixel 7 | Android 14 | ua.com.app". */
    @JvmStatic
    fun getUserAgentDetails(): String =
        "${Build.MODEL} | Android ${Build.VERSION.RELEASE} | ${MobilistenInitProvider.application()?.packageName.orEmpty()}"

    @JvmStatic
    fun isConnectedToInternet(): Boolean {
        val context = MobilistenInitProvider.application() ?: return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
