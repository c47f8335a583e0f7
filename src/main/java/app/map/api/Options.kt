package app.map.api

/**
 * Map options.
 */
data class Options(
    /** Whether lite mode is enabled. */
    @JvmField val liteMode: Boolean?,
)
