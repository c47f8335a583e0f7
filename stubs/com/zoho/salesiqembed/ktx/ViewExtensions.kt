// Stand-in for the Zoho SalesIQ SDK's view helpers (com.zoho.salesiqembed.ktx, not served).
package com.zoho.salesiqembed.ktx

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.show() {
    this?.visibility = View.VISIBLE
}

/** Gives the view a background of [color] that ripples on touch, with corners of [cornerRadii] pixels. */
fun View.setRippleDrawable(color: Int, cornerRadii: FloatArray) {
    val shape = GradientDrawable().apply {
        setColor(color)
        this.cornerRadii = cornerRadii
    }
    background = RippleDrawable(ColorStateList.valueOf(Color.LTGRAY), shape, shape)
}

/** Shows the text [resId] under the toolbar's title. */
fun Toolbar.setSubTitleWithTypeface(resId: Int) {
    subtitle = context.getString(resId)
}

/** The drawable [resId] tinted with [color]. */
fun Context.changeDrawableColor(resId: Int, color: Int): Drawable? =
    ContextCompat.getDrawable(this, resId)?.mutate()?.apply { setTint(color) }

/** Vibrates once for [milliseconds]. */
fun Context.vibrateOneShot(milliseconds: Long) {
    val vibrator = getSystemService(Vibrator::class.java) ?: return
    vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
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
