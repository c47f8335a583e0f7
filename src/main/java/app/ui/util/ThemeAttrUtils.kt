/*
 * Reads theme attributes two ways: with references followed, giving the final value or its
 * resource id, and without, giving the attribute's own data, which for a reference is the
 * referenced id.
 */
package app.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Helper methods to fetch color and other values from theme attr.
 *
 */
object ThemeAttrUtils {
  @JvmStatic
  fun resolveThemeData(context: Context, attrId: Int): Int {
    val typedValue = TypedValue()

    context.theme.resolveAttribute(attrId, typedValue, true)

    return typedValue.data
  }

  @JvmStatic
  fun resolveThemeResourceId(resId: Int, context: Context): Int {
    val theme = TypedValue()

    // resourceId is the id of the resource reached after following references.
    context.theme.resolveAttribute(resId, theme, true)

    return theme.resourceId
  }

  @JvmStatic
  fun resolveThemeDrawable(context: Context, drawableResId: Int): Drawable? {
    val drawable = TypedValue().apply {
      // References are not followed, so data is the drawable resource id the attribute names,
      // which is then loaded.
      context.theme.resolveAttribute(drawableResId, this, false)
    }
    return drawable.data.run { ContextCompat.getDrawable(context, this) }
  }

  @JvmStatic
  fun resolveThemeDataValue(data: Int, context: Context): Int {
    val typeValue = TypedValue()
    context.theme.resolveAttribute(data, typeValue, false)
    return typeValue.data
  }
}

/** The data of the theme attribute [attrId] (a colour, for example), references followed. */
fun Context.resolveThemeData(attrId: Int): Int = ThemeAttrUtils.resolveThemeData(this, attrId)
