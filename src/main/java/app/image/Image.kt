package app.image

import android.graphics.Canvas

/**
 * A decoded image that draws itself on a canvas, with its size in pixels and in bytes.
 */
interface Image {
    /** Size in memory, in bytes. */
    val size: Long

    val width: Int

    val height: Int

    /** Whether the image may be shared between requests. */
    val isAttached: Boolean

    fun draw(canvas: Canvas)
}
