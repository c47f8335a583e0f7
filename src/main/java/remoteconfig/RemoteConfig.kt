package remoteconfig

/**
 * The app's remote config: values by key, JSON ones parsed into the given class.
 */
interface RemoteConfig {
    /** The value of [key] parsed into [classOfT], or null when it is no valid JSON of it. */
    fun get(classOfT: Class<*>, key: String): Any?

    fun getBoolean(key: String): Boolean

    /** The "showOrderCreationEvaluation" value, or null. */
    fun getOrderCreationEvaluation(): Any?

    fun getString(key: String): String
}
