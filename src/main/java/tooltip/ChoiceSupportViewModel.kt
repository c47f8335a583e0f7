/*
 * Shows a tooltip content view in a PopupWindow placed by hand next to an anchor, with an optional
 * overlay view added to the anchor's root to dim the screen. show reads all its settings each time
 * it runs, measures the content unconstrained and works out screen coordinates from the anchor's
 * location and the gravity. The overlay is removed either by dismiss or by the popup's dismiss
 * listener, whichever comes first. removeOverlay clears the field, so the second call does
 * nothing.
 */
package tooltip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A tooltip popup built by [AppIconColors]. show throws IllegalStateException while its content
 * view is still attached to another parent.
 */
class ChoiceSupportViewModel(private val settings: AppIconColors) {
    private val popup = PopupWindow(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    private var overlay: View? = null

    fun show() {
        // Returning while showing keeps a second overlay from being added on top of the first.
        if (popup.isShowing) return
        val anchor = settings.iconView ?: return
        val content = settings.tooltipAnchorView ?: return
        popup.contentView = content
        popup.isOutsideTouchable = settings.isOutSideMove
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (settings.backgroundSpinner != 0) popup.animationStyle = settings.backgroundSpinner
        popup.setOnDismissListener { removeOverlay() }
        if (settings.isHasOverlay) {
            val root = anchor.rootView as? ViewGroup
            overlay = View(settings.context).apply {
                setBackgroundColor(settings.specialBackgroundColor)
                if (settings.isIconAppearOnTap) setOnClickListener { dismiss() }
            }
            root?.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = content.measuredWidth
        val height = content.measuredHeight
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Example below the anchor, centred: an anchor at x 100 with width 40 and content width
        // 200 gives x = 100 + (40 - 200) / 2 = 20.
        val gap = settings.checkAppearOnTouch.toInt()
        // START or END forces side placement even without isPreferHorizontal; with
        // isPreferHorizontal and any other gravity, the tooltip goes right of the anchor.
        val horizontal = settings.isPreferHorizontal ||
            settings.gravity == Gravity.START || settings.gravity == Gravity.END
        val x: Int
        val y: Int
        if (horizontal) {
            x = if (settings.gravity == Gravity.START) location[0] - width - gap else location[0] + anchor.width + gap
            y = if (settings.isCentrize) location[1] + (anchor.height - height) / 2 else location[1]
        } else {
            x = if (settings.isCentrize) location[0] + (anchor.width - width) / 2 else location[0]
            y = if (settings.gravity == Gravity.TOP) location[1] - height - gap else location[1] + anchor.height + gap
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
    }

    fun dismiss() {
        popup.dismiss()
        removeOverlay()
    }

    private fun removeOverlay() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }
}
