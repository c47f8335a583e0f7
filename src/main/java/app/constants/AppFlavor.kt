package app.constants

/**
 * The white-label flavor of the build; this client is the ON_TAXI one.
 */
enum class AppFlavor {
    ON_TAXI;

    companion object {
        @JvmField
        val current = ON_TAXI
    }
}
