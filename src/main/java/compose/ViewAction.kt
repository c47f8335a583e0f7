package compose

/**
 * An action of the delete account comment screen: the typed comment, save or back.
 */
abstract class ViewAction
