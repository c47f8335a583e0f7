package app.core3

/**
 * An action on the main screen's action channel: sent by screens and handled by the main
 * component, the main view and the map components.
 */
abstract class MainAction {
    companion object {
        // Read on use: NoArgEvent extends this class, so a stored field would be read while
        // NoArgEvent is still initializing and hold null.
        val LoggedOut: MainAction get() = NoArgEvent.EventUserLoggedOut
    }
}
