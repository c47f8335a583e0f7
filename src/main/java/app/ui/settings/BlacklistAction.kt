package app.ui.settings

/**
 * An action of the blacklist screen, handed from its view to its component.
 */
abstract class BlacklistAction {

    /** Collapses every other item's revealed delete button. */
    object ResetOthers : BlacklistAction()

    /** Shows or hides an item's delete button. */
    data class ChangeExpandedState(val expanded: Boolean) : BlacklistAction()
}
