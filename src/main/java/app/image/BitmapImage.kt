/*
 * Wraps a Bitmap as an Image drawn at the canvas origin, reporting the bitmap's dimensions and
 * memory size; isAttached simply mirrors shareable.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas

data class BitmapImage(
    val bitmap: Bitmap,
    val shareable: Boolean,
) : Image {

    override val isAttached: Boolean get() = shareable

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    @Suppress("DEPRECATION")
    override val size: Long
        get() {
            val bitmap = bitmap
            // A recycled bitmap fails here with IllegalStateException, so size must be read before
            // recycling.
            check(!bitmap.isRecycled) {
                "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
            }

            return try {
                bitmap.allocationByteCount.toLong()
            } catch (e: Exception) {
                // Fallback to estimating the size.
                val bytesPerPixel = when (bitmap.config) {
                    Bitmap.Config.ALPHA_8 -> 1
                    Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                    Bitmap.Config.RGBA_F16 -> 8
                    else -> 4
                }
                (bitmap.width * bitmap.height * bytesPerPixel).toLong()
            }
        }


    override val width: Int get() = bitmap.width

    override val height: Int
        get() = bitmap.height
}
