/*
 * Keeps a numeric network type and pushes it into an optional channel. After
 * registerLifecycleObserver(true) attaches it to a LifecycleOwner context, start and stop register
 * and unregister a connectivity and Wi-Fi receiver. Resume recomputes the type, and destroy
 * detaches the observer. The receiver is handed this instance.
 */
package ua.com.soltetec.executors

import app.neworder.ComponentActionFunction
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.mvi.ChanViewAction as Chan
import app.mvi.ChanViewAction
import app.core2.NetworkReceiver

class NetworkExecutor(private val context: Context): LifecycleObserver {
    /**
     * 1 for Wi-Fi, 2 for mobile, 0 for no active network or any other kind.
     */
    var networkType = 0
    var callback: ChanViewAction<Any>? = null
    private val networkReceiver = NetworkReceiver(this)
    /**
     * Does nothing when the context is not a LifecycleOwner. Until this is called with true, none
     * of the lifecycle methods below run.
     */
    fun registerLifecycleObserver(register: Boolean) {
        if(context is LifecycleOwner) {
            if(register) context.lifecycle.addObserver(this)
            else context.lifecycle.removeObserver(this)
        }
    }
    /**
     * Reads the active network's type. For example, cellular data gives 2, and no active network
     * gives 0.
     */
    fun updateNetworkType() {
        networkType =
            with(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager) {
                val networkInfo = activeNetworkInfo
                if (networkInfo != null) {
                    when {
                        networkInfo.type == ConnectivityManager.TYPE_WIFI -> 1
                        networkInfo.type == ConnectivityManager.TYPE_MOBILE -> 2
                        else -> 0
                    }
                } else 0
            }
        // The callback must be a Chan or this cast throws; it gets the NetworkState that
        // ComponentActionFunction's kind 28 builds from networkType. When the callback is null, the
        // value is only stored.
        callback?.let { (it as Chan<Any>).update { old -> ComponentActionFunction(this, 28)(old)!! } }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        registerLifecycleObserver(false)
    }
    /**
     * Recomputes on every resume, so a change made while stopped, when the receiver is
     * unregistered, is still picked up.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        updateNetworkType()
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Listens for both actions, so a Wi-Fi on or off change also reaches the receiver. onStop
        // unregisters the same receiver to balance this call.
        context.registerReceiver(
            networkReceiver, IntentFilter().also {
            it.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            it.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        })
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        context.unregisterReceiver(networkReceiver)
    }
}
