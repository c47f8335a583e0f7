// Stand-in for the HMS location SDK's network helper (not served): reads ConnectivityManager.
package network

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** The ConnectivityManager type of the active network, or -1 when there is none. */
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.type ?: -1
    }
}
