// Stand-in for Firebase Remote Config (not served): one in-process config that holds the XML defaults and never reaches a server.
package common

import android.content.Context
import com.google.firebase.FirebaseApp
import configfetch.ConfigContainer
import configfetch.ConfigFetchHandler
import configsettings.RemoteConfigSettings
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The config instance: defaults, fetched and activated values, each held in a [ConfigContainer.Cache].
 */
class RemoteConfigAccess(val context: Context) {
    val executor: Executor = Executors.newSingleThreadExecutor()
    val defaultsCache = ConfigContainer.Cache()
    val activatedCache = ConfigContainer.Cache()
    val fetchHandler = ConfigFetchHandler(context, executor)

    @Volatile
    var settings: RemoteConfigSettings? = null

    /** The activated value of [key], else its default, else "". */
    fun getString(key: String): String =
        activatedCache.value?.configs?.optString(key, null)
            ?: defaultsCache.value?.configs?.optString(key, null)
            ?: ""

    companion object {
        private var instance: RemoteConfigAccess? = null

        /** The instance of the default FirebaseApp. */
        @JvmStatic
        @Synchronized
        fun remoteConfig(): RemoteConfigAccess =
            instance ?: RemoteConfigAccess(FirebaseApp.getInstance().applicationContext).also { instance = it }
    }
}
