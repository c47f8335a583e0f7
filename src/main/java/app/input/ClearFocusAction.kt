package app.input

/**
 * Sent once the focused field has given up focus.
 */
object ClearFocusAction
