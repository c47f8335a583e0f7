/*
 * Mutable holder for alert settings that CustomAlertFactory.createComponent expects as its input.
 * Callers set the fields directly or through the setters.
 */
package customalert

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.session2.StringArgs

class ViewModelBuilder {

    var header: StringArgs? = null
    var headerIcon: Int? = null
    var headerIconTint: Color? = null
    var headerIconSize: Dp? = null
    var message: StringArgs? = null
    var positiveButton: Button? = null
    var negativeButton: Button? = null
    /**
     * Null by default here, unlike the empty-list default in ViewModel2.
     */
    var listItems: List<ListItem>? = null
    var fullHeightButton: Boolean = false
    var isCancelable = true
    var payload: Any? = null

    fun setHeader(header: StringArgs, headerIcon: Int? = null, headerIconTint: Color? = null) {
        this.header = header
        this.headerIcon = headerIcon
        // Each setHeader call clears any earlier icon size, so set headerIconSize after calling
        // it.
        this.headerIconSize = null
        this.headerIconTint = headerIconTint
    }

    fun setNegativeButton(text: StringArgs, actionId: Int?) {
        negativeButton = Button(text, actionId)
    }

    fun setPositiveButton(text: StringArgs, actionId: Int?) {
        positiveButton = Button(text, actionId)
    }
}
