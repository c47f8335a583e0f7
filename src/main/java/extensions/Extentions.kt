package extensions

import android.content.Context

/** Converts [dp] to pixels with the display density of [context]. */
fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

/** Corner radius of a feature description highlight: 8dp in pixels. */
fun cornerRadius(context: Context): Float = dpToPx(context, 8f)
