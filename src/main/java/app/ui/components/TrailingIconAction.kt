package app.ui.components

/**
 * The trailing icon button of a text field; with no [onClick] the button is disabled.
 */
class TrailingIconAction(val onClick: (() -> Unit)? = null)
