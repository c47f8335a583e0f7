package app.core3

/**
 * An action on the main screen's action channel: sent by screens and handled by the main
 * component, the main view and the map components.
 */
abstract class MainAction {
    companion object {
        @JvmField
        val LoggedOut: MainAction = NoArgEvent.EventUserLoggedOut
    }
}
