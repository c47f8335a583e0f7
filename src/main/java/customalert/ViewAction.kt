package customalert

/**
 * Base of the custom alert's actions.
 */
abstract class ViewAction
