/*
 * Reports a failure to analytics with network context. It checks whether any current network
 * carries a VPN transport, fetches the public IP address over HTTP, and logs a LocationException
 * wrapping the original cause. log suspends during the lookup, so it must be called from a
 * coroutine.
 */
package app.core2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.services.MobileServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

internal class VpnStatusLogger(
    private val host: NotificationController,
    private val cause: Throwable,
    private val tag: String,
    private val detail: String,
) {

    suspend fun log() {
        val context = host.context
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks = connectivityManager.allNetworks
        var isVpnActive = false

        // Stops at the first VPN network; a network with null capabilities counts as not VPN.
        for (network in networks) {
            val caps = connectivityManager.getNetworkCapabilities(network)
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                isVpnActive = true
                break
            }
        }

        // execute blocks, so it runs on Dispatchers.IO. If it throws, the exception leaves log()
        // and nothing is reported.
        val httpClient = OkHttpClient()
        val request = Request.Builder().url("https://api.ipify.org")
            .build()
        // Public IP address as returned by the lookup service
        val ipAddress: String? =
            withContext(Dispatchers.IO) { httpClient.newCall(request).execute().use { it.body?.string() } }

        val vpnStatus = if (isVpnActive) "on" else "off"
        // For example, tag push, detail timeout, an active VPN and an empty response body give
        // "push | timeout | vpn=on | ipAddress=null".
        val logDetails = "$tag | $detail | vpn=$vpnStatus | ipAddress=$ipAddress"

        val logException = LocationException(logDetails, cause)
        MobileServices.getAnalytics().logException(logException)
    }

}
