// Stand-in for Firebase Remote Config's config container (not served): a set of key/value configs.
package configfetch

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

/** Configs as a JSON object of string values. */
class ConfigContainer private constructor(val configs: JSONObject) {

    class Builder {
        var configs: JSONObject = JSONObject()

        fun build(): ConfigContainer = ConfigContainer(JSONObject(configs.toString()))
    }

    /** Holds the latest container put in it. */
    class Cache {
        @Volatile
        var value: ConfigContainer? = null

        fun put(container: ConfigContainer): Task<ConfigContainer> {
            value = container
            return Tasks.forResult(container)
        }

        fun get(): Task<ConfigContainer?> = Tasks.forResult(value)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
