/*
 * Computes target sizes for image scaling. packSize resolves a requested size against a fill mode,
 * clamps it to pixel bounds and packs width and height into one Long. fitScale turns source and
 * target sizes into one scale factor.
 */
package app.layout

import kotlin.math.max
import kotlin.math.min
import coil3.size.Dimension
import coil3.size.Dimension.Pixels
import coil3.size.Scale
import coil3.size.Size

fun packSize(w: Int, h: Int, size: Size, fillMode: Scale, bounds: Size): Long {

    var wfit = w
    var hfit = h

    // With Size.ORIGINAL, the source width and height pass through unresolved.
    if (size != Size.ORIGINAL) {
        wfit = resolveSize(size.width, fillMode)
        hfit = resolveSize(size.height, fillMode)
    }

    val w1 = bounds.width
    if (w1 is Pixels && wfit != Int.MIN_VALUE && wfit != Int.MAX_VALUE) {
        wfit = wfit.coerceAtMost(w1.px)
    }
    val h1 = bounds.height
    if (h1 is Pixels && hfit != Int.MIN_VALUE && hfit != Int.MAX_VALUE) {
        hfit = hfit.coerceAtMost(h1.px)
    }

    // Width goes in the high 32 bits, and masking stops a negative height from overwriting them;
    // for example, 100 and 50 pack to (100 shl 32) or 50.
    return (wfit.toLong() shl 32) or (hfit.toLong() and 0xFFFFFFFF)
}

/**
 * Non-pixel dimensions become sentinels, MIN_VALUE for FILL and MAX_VALUE for FIT, which packSize
 * leaves unclamped.
 */
fun resolveSize(dim: Dimension?, fillMode: Scale): Int {
    return if (dim is Pixels) dim.px
    else when (fillMode) {
        Scale.FILL -> Int.MIN_VALUE
        Scale.FIT -> Int.MAX_VALUE
    }
}

fun fitScale(w: Int, h: Int, wfit: Int, hfit: Int, fillMode: Scale): Double {
    val ws = wfit.toDouble() / w
    val hs = hfit.toDouble() / h

    return when (fillMode) {
        // FILL takes the larger ratio so the result covers the target; FIT takes the smaller so it
        // fits inside.
        Scale.FILL -> max(ws, hs)
        Scale.FIT -> min(ws, hs)
    }
}
