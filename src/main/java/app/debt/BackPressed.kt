package app.debt

/**
 * The debt screen is left by back.
 */
object BackPressed : ViewAction()
