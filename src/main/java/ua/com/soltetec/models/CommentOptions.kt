/*
 * Turns color and string resources into HTML markup for marked text.
 */
package ua.com.soltetec.models

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/**
 * Drops the alpha byte, so 0xFF336699 becomes "#336699".
 */
internal fun getColorHex(@ColorInt color: Int): String = String.format("#%06x", 0xFFFFFF and color)

/**
 * A null id or a failed lookup gives an empty string.
 */
internal fun getText(c: Context, @StringRes txtId: Int?) = try {
    txtId?.let { c.getString(it) } ?: ""
} catch (e: Exception) {
    ""
}

internal fun getTextWithMarkIndicator(c: Context, @StringRes txtId: Int?, color: String) =
    "<font size=\"+3\" color=\"$color\">\u25CF</font>\u00A0\u00A0${getText(c, txtId)}\u00A0\u00A0\u00A0\u00A0\u00A0"
