package app.core2

/**
 * Starts the in-app update; the menu calls it when an update is available.
 */
interface LocationSourceInterface {
    fun execute()
}
