/*
 * Result of the alert: the caller's tag and the chosen index, if any.
 */
package app.dialog

data class SelectAlertOut(
    val tag: Any?,
    val selectedItemIndex: Int?,
)
