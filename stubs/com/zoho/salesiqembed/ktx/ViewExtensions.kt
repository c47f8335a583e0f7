// Stand-in for the Zoho SalesIQ SDK's view helpers (com.zoho.salesiqembed.ktx, not served).
package com.zoho.salesiqembed.ktx

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** The colour that the context's theme gives the attribute. */
fun Context.getColorAttribute(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}

/** Clips the view to a rectangle with corners of this many dp. */
fun View.applyRoundedCorner(radiusInDp: Int) {
    val radius = radiusInDp * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

/** One frame of an expanding view: the animated value is its height. */
fun onExpandAnimationUpdate(animator: ValueAnimator, view: View) {
    view.layoutParams.height = animator.animatedValue as Int
    view.requestLayout()
}

/** One frame of a collapsing view: the animated value is its height; at 0 the view is gone. */
fun onCollapseAnimationUpdate(animator: ValueAnimator, view: View) {
    val height = animator.animatedValue as Int
    if (height == 0) {
        view.visibility = View.GONE
    } else {
        view.layoutParams.height = height
        view.requestLayout()
    }
}
