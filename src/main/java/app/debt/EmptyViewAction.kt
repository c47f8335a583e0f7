package app.debt

/**
 * Initial value of the debt view's action channel; the component does nothing on it.
 */
object EmptyViewAction : ViewAction()
