// Stand-in for Firebase Remote Config's fetch handler (not served): no server is reached, so every fetch fails.
package configfetch

import android.content.Context
import java.util.concurrent.Executor

/** Fetches configs; keeps the fetch metadata in the app's preferences. */
class ConfigFetchHandler(context: Context, val executor: Executor) {
    val metadata = Metadata(context)
    val customHeaders: Map<String, String> = emptyMap()
    val fetchedConfigs = ConfigContainer.Cache()

    /** Fetch settings kept across starts. */
    class Metadata(context: Context) {
        val preferences = context.getSharedPreferences("frc_default_settings", Context.MODE_PRIVATE)
    }

    companion object {
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS = 12 * 60 * 60L
    }
}
