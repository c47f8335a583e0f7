package app.ui.components

/**
 * The trailing icon button of a text field: tinted when [useTint], disabled with no [onClick].
 */
class TrailingButton(val useTint: Boolean = true, val onClick: (() -> Unit)? = null)
