/*
 * Converts dp and sp values to pixels using the system display metrics from Resources.getSystem(),
 * returning either truncated Ints or exact Floats.
 */
package com.zoho.salesiqembed.ktx

import android.content.res.Resources
import android.util.TypedValue

/**
 * Convenience Extensions
 */

inline val Number.dp: Dp
    get() = Dp(this)

inline val Number.sp: Sp
    get() = Sp(this)

/**
 * Multiplies by display density and truncates toward zero; for example, 10 at density 2.75 gives
 * 27.5, returned as 27.
 */
inline fun Int.dpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

inline fun Float.dpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Skips truncation, so 10 at density 2.75 stays 27.5.
 */
inline fun Int.dpToPxFloat(): Float {
    return this * Resources.getSystem().displayMetrics.density
}

inline fun Float.dpToPxFloat(): Float {
    return this * Resources.getSystem().displayMetrics.density
}

/**
 * applyDimension with COMPLEX_UNIT_SP also applies the system font scale, then toInt truncates the
 * fraction.
 */
inline fun Int.toSp(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

inline fun Float.toSp(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    ).toInt()
}

inline fun Int.toSpFloat(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )
}

inline fun Float.toSpFloat(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )
}
