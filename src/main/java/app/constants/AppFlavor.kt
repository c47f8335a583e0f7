package app.constants

/**
 * The white label this client is built as.
 */
enum class AppFlavor {
    ON_TAXI;

    companion object {
        /** This build's label. */
        @JvmStatic
        val current: AppFlavor = ON_TAXI
    }
}
