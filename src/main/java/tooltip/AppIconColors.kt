package tooltip

import android.content.Context
import android.view.Gravity
import android.view.View

/**
 * Settings of a tooltip popup: [tooltipAnchorView] is the content shown beside the anchor
 * [iconView]. [build] makes the popup.
 */
class AppIconColors(val context: Context) {
    /** Places the tooltip left or right of the anchor instead of above or below it. */
    var isPreferHorizontal = false
    var iconView: View? = null
    /** A touch outside the tooltip dismisses it. */
    var isOutSideMove = false
    /** Colour of the overlay behind the tooltip. */
    var specialBackgroundColor = 0
    /** Side of the anchor the tooltip is shown on: Gravity.TOP, BOTTOM, START or END. */
    var gravity = Gravity.BOTTOM
    /** Gap between the anchor and the tooltip, in pixels. */
    var checkAppearOnTouch = 0f
    /** Centres the tooltip on the anchor along the other axis; otherwise it starts at its edge. */
    var isCentrize = false
    /** Dims the screen behind the tooltip with [specialBackgroundColor]. */
    var isHasOverlay = false
    /** A tap on the overlay dismisses the tooltip. */
    var isIconAppearOnTap = false
    var tooltipAnchorView: View? = null
    /** Window animation style of the popup; 0 shows it without one. */
    var backgroundSpinner = 0

    fun build() = ChoiceSupportViewModel(this)
}
