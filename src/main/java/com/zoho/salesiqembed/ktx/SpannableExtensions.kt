package com.zoho.salesiqembed.ktx

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan

/**
 * Extension to apply italic style in the given range of the [Spannable] string.
 *
 * @param start The start index of the string.
 * @param end The end index of the string.
 *
 * @return a [Spannable] string to which the italic style has been applied.
 */
fun Spannable?.addItalicSpan(start: Int = 0, end: Int? = this?.length): Spannable? {
    // A null receiver sets nothing and returns null. A null end falls back to start, giving an
    // empty range.
    this?.setSpan(
        StyleSpan(Typeface.ITALIC),
        start,
        end ?: start,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}
