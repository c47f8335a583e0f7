package remoteconfig

/**
 * Remote config values of the store's config service, read by key.
 */
interface RemoteConfig {
    /**
     * The JSON value of [key] as [classOfT], or null when it does not parse.
     */
    fun <T> getObject(classOfT: Class<T>, key: String): T?

    /**
     * A missing value reads as false.
     */
    fun getBooleanOrFalse(key: String): Boolean

    fun getOrderCreationEvaluation(): Any?

    /**
     * A missing value reads as "".
     */
    fun getString(key: String): String
}
