/*
 * Turns a measured control into a description event for a DriverWaitView. The fn code sets which
 * control type is expected, which corner radius and placement anchor are used, and which
 * description event is sent. Codes 1 to 4 and all other codes except 0 read the control's screen
 * position and size, pack them into DescriptionOptions and pass them to sendDescriptionEvent. Code
 * 0 instead delegates to updateMapOverlayPadding and returns its result.
 */
package driverwait

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import app.compose.shapes.Options as DescriptionOptions
import app.compose.shapes.PlacementAnchor
import extensions.cornerRadius
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.accepted.DriverWaitView
import ua.com.soltetec.ui.kit.AppButton
import ua.com.soltetec.ui.kit.AppToolbar
import ua.com.soltetec.ui.view.AppPlaceView

// Builds a description for a control from its screen bounds; nothing is shown while the control has no size.
class DriverWaitTooltipFunction(
    val view: DriverWaitView,
    val fn: Int
) : Function1<Any, Any?> {
    /**
     * Every branch except 0 returns Unit whether or not an event was sent, so the result does not
     * show whether a description was queued.
     */
    override fun invoke(p1: Any): Any? {
        when (fn) {
            0 -> return DriverWaitView.updateMapOverlayPadding(view, p1 as AppToolbar)
            1 -> { // menu button
                val btn = p1 as AppButton
                val location = IntArray(2)
                // getLocationOnScreen fills the array with the x and then the y of the button's
                // top-left corner in screen pixels. For example, [40, 1200] becomes Offset(40f,
                // 1200f).
                btn.getLocationOnScreen(location)
                val offset = Offset(location[0].toFloat(), location[1].toFloat())
                val size = Size(btn.width.toFloat(), btn.height.toFloat())
                // The radius is half the button width, for example 48f for a button 96 px wide.
                val options = DescriptionOptions(offset, size, btn.width / 2f, PlacementAnchor.START_TOP)
                // Size.isEmpty is true when the width or height is zero or less, as it is before
                // layout, so an unmeasured button sends no event.
                if (!size.isEmpty()) {
                    view.sendDescriptionEvent(ShowNewOrderDescription(options))
                }
                return Unit
            }
            2 -> { // parameters button
                val btn = p1 as AppButton
                val location = IntArray(2)
                btn.getLocationOnScreen(location)
                val offset = Offset(location[0].toFloat(), location[1].toFloat())
                val size = Size(btn.width.toFloat(), btn.height.toFloat())
                // Here the radius comes from a dimension resource, read in pixels for the current
                // display rather than derived from the button width.
                val options = DescriptionOptions(offset, size, view.context.resources.getDimension(R.dimen.button_corners_big), PlacementAnchor.CENTER_BOTTOM)
                if (!size.isEmpty()) {
                    view.sendDescriptionEvent(ShowOrderParametersDescription(options))
                }
                return Unit
            }
            3 -> { // menu options button
                val btn = p1 as AppButton
                val location = IntArray(2)
                btn.getLocationOnScreen(location)
                val offset = Offset(location[0].toFloat(), location[1].toFloat())
                val size = Size(btn.width.toFloat(), btn.height.toFloat())
                // Measured the same way as the menu button, but placed at END_TOP.
                val options = DescriptionOptions(offset, size, btn.width / 2f, PlacementAnchor.END_TOP)
                if (!size.isEmpty()) {
                    view.sendDescriptionEvent(ShowChangeDriverDescription(options))
                }
                return Unit
            }
            4 -> { // chat button
                val btn = p1 as AppButton
                val location = IntArray(2)
                btn.getLocationOnScreen(location)
                val offset = Offset(location[0].toFloat(), location[1].toFloat())
                val size = Size(btn.width.toFloat(), btn.height.toFloat())
                // Half-width radius again, placed at END_BOTTOM.
                val options = DescriptionOptions(offset, size, btn.width / 2f, PlacementAnchor.END_BOTTOM)
                if (!size.isEmpty()) {
                    view.sendDescriptionEvent(ShowChatDescription(options))
                }
                return Unit
            }
            else -> { // last place
                // Measures a route place view instead of a button, using the shared
                // cornerRadius(context) value and the same CENTER_BOTTOM placement as the
                // parameters button.
                val route = p1 as AppPlaceView
                val location = IntArray(2)
                route.getLocationOnScreen(location)
                val offset = Offset(location[0].toFloat(), location[1].toFloat())
                val size = Size(route.width.toFloat(), route.height.toFloat())
                val options = DescriptionOptions(offset, size, cornerRadius(view.context), PlacementAnchor.CENTER_BOTTOM)
                if (!size.isEmpty()) {
                    view.sendDescriptionEvent(ShowEditOrderRouteDescription(options))
                }
                return Unit
            }
        }
    }

}
