package app.core2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ua.com.soltetec.executors.NetworkExecutor

/**
 * Refreshes the executor's connection type on every connectivity broadcast it is registered for.
 */
class NetworkReceiver(private val networkExecutor: NetworkExecutor) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        networkExecutor.updateNetworkType()
    }
}
