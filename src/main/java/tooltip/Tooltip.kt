/*
 * Builds the bubble once, when the Tooltip is made. It is a vertical LinearLayout holding the
 * builder's container, with a rounded background in the builder's colour and a drawn arrow on the
 * side toward the anchor. A PopupWindow wraps that bubble with the builder's touch and animation
 * settings. show measures the bubble each time and centres it on the anchor. The bubble goes below
 * the anchor only when gravity is BOTTOM, and above it for every other gravity.
 */
package tooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

/**
 * A bubble shown in a popup window above or below its anchor, as a [TooltipBuilder] sets it up.
 */
class Tooltip(private val builder: TooltipBuilder) {
    private val density = builder.context.resources.displayMetrics.density
    private val below = builder.gravity == Gravity.BOTTOM

    private val bubble = LinearLayout(builder.context).apply {
        orientation = LinearLayout.VERTICAL
        // Inside apply, context is the layout's own. Without a container an empty View is used,
        // and the body is detached from any former parent so that addView does not throw.
        val body = builder.container ?: View(context)
        (body.parent as? ViewGroup)?.removeView(body)
        body.background = GradientDrawable().apply {
            setColor(builder.backgroundColor)
            cornerRadius = 8 * density
        }
        if (builder.hasShadow) body.elevation = 4 * density
        val arrow = Arrow(context, builder.backgroundColor, below)
        val arrowParams = LinearLayout.LayoutParams((16 * density).toInt(), (8 * density).toInt()).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // The arrow goes before the body when below, so it sits on top pointing up at the anchor,
        // and after the body otherwise.
        if (builder.showArrow && below) addView(arrow, arrowParams)
        addView(body)
        if (builder.showArrow && !below) addView(arrow, arrowParams)
    }

    private val popup = PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = builder.dismissOnOutsideTouch
        isFocusable = builder.dismissOnOutsideTouch
        isTouchable = builder.clickable
        // A style resource wins; without one, animated false sets style 0, which turns the window
        // animation off.
        if (builder.style != 0) animationStyle = builder.style
        else if (!builder.animated) animationStyle = 0
        setOnDismissListener { builder.onDismissListener?.invoke() }
    }

    fun isShowing() = popup.isShowing

    /** Shows the bubble centred on the anchor, on the side that the builder's gravity names. */
    fun show() {
        val anchor = builder.anchor ?: return
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // Example: an anchor at x 50 with width 100, a bubble width of 60 and offsetX 0 gives x =
        // 50 + (100 - 60) / 2 = 70.
        val x = location[0] + (anchor.width - bubble.measuredWidth) / 2 + builder.offsetX.toInt()
        val y = if (below) location[1] + anchor.height else location[1] - bubble.measuredHeight
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y + builder.offsetY.toInt())
    }

    fun dismiss() {
        popup.dismiss()
    }

    /** The bubble's triangle, pointing up at the anchor when [up], else down. */
    private class Arrow(context: Context, color: Int, private val up: Boolean) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

        override fun onDraw(canvas: Canvas) {
            val w = width.toFloat()
            val h = height.toFloat()
            val path = Path()
            if (up) {
                path.moveTo(0f, h); path.lineTo(w / 2, 0f); path.lineTo(w, h)
            } else {
                path.moveTo(0f, 0f); path.lineTo(w / 2, h); path.lineTo(w, 0f)
            }
            path.close()
            canvas.drawPath(path, paint)
        }
    }
}
