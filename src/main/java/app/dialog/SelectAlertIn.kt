/*
 * Describes one alert: title, item labels, preselected index, whether it can be cancelled, and two
 * optional button labels.
 */
package app.dialog

import app.session2.StringArgs

data class SelectAlertIn(
    val tag: Any?,
    val title: StringArgs?,
    val items: List<StringArgs>,
    val selectedItemIndex: Int?,
    val isCancelable: Boolean = true,
    val negativeButton: StringArgs? = null,
    val positiveButton: StringArgs?,
)
