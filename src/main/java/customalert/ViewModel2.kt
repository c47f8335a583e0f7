/*
 * Immutable description of the alert's content. Every field has a default, so ViewModel2() is a
 * cancelable alert with no header, message, items or buttons.
 */
package customalert

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.session2.StringArgs

data class ViewModel2(
    val isCancelable: Boolean = true,
    val headerIcon: Int? = null,
    val headerIconTint: Color? = null,
    val headerIconSize: Dp? = null,
    val header: StringArgs? = null,
    val message: StringArgs? = null,
    val fullHeightButton: Boolean = false,
    val listItems: List<ListItem> = listOf(),
    val negativeButton: Button? = null,
    val positiveButton: Button? = null
)
