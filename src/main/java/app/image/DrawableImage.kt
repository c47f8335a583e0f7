/*
 * Wraps a Drawable as a never-shareable Image, estimating memory as 4 bytes per pixel. Equality
 * and hash depend only on the drawable.
 */
package app.image

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import app.files.height
import app.files.width

/**
 * An [Image] that draws a [Drawable]. It is never shareable.
 *
 * @param drawable the [Drawable].
 */
class DrawableImage(
    val drawable: Drawable,
) : Image {

    override val isAttached: Boolean get() = false

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    override val size: Long
        get() {
            // Computed in Long to avoid Int overflow, e.g. 10 × 20 gives 800 bytes; a negative
            // dimension yields 0.
            return (drawable.width.toLong() * 4L * drawable.height).coerceAtLeast(0)
        }

    override val width: Int
        get() = drawable.width

    override val height: Int
        get() = drawable.height

    /**
     * Two images are equal when their drawables are equal; the fixed shareable flag takes no part
     * in the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableImage) return false
        return drawable == other.drawable
    }

    /**
     * The hash combines the drawable's hash with the constant false flag, which keeps it
     * consistent with equals.
     */
    override fun hashCode(): Int = drawable.hashCode() * 31 + false.hashCode()

    override fun toString(): String = "DrawableImage(drawable=$drawable, shareable=false)"
}
