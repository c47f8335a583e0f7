package tooltip

import android.content.Context
import android.view.Gravity
import android.view.View

/**
 * Settings of a [Tooltip]: the [container] view is shown in a bubble of [backgroundColor] on the
 * [gravity] side of [anchor], moved by [offsetX] and [offsetY] pixels.
 */
class TooltipBuilder(val context: Context) {
    var anchor: View? = null
    var container: View? = null
    var dismissOnOutsideTouch = true
    var backgroundColor = 0
    var showArrow = true
    var onDismissListener: (() -> Unit)? = null
    var offsetX = 0f
    var offsetY = 0f
    var gravity = Gravity.TOP

    /** Window animation style resource of the popup; 0 keeps the default. */
    var style = 0
    var hasShadow = true
    var animated = true

    /** Whether the bubble takes touches itself. */
    var clickable = true

    fun build() = Tooltip(this)
}
