package customalert

/**
 * The alert closed without a button: the action channel's first value and a plain dismissal.
 */
object NoAction : ViewAction()
