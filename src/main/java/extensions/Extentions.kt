package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** Converts [dp] to pixels with the display density of [context]. */
fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

/** Corner radius of a feature description highlight: 8dp in pixels. */
fun cornerRadius(context: Context): Float = dpToPx(context, 8f)

/** Shows [drawable] before the text, with the bounds it already has. */
fun TextView.setDrawableStart(drawable: Drawable?) = setCompoundDrawablesRelative(drawable, null, null, null)

/** Collects the latest value of this flow with [action]. */
suspend fun <T> Flow<T>.collectFlowWithFunction(action: suspend (T) -> Unit) = collectLatest(action)
