/*
 * A Picasso transformation that crops the centre square, then, for a positive radius, paints that
 * square through a clamped bitmap shader as a rounded rectangle and recycles each intermediate
 * bitmap.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Crops a loaded image to its centre square, with corners rounded by [cornerRadius] pixels.
 */
class ImageTransform(private val cornerRadius: Int = 0) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // A 300x200 source gives size 200 and crop offsets (50, 0).
        val size = minOf(source.width, source.height)
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // A crop that covers the whole source can come back as the source itself, which must then
        // stay alive.
        if (square !== source) source.recycle()
        if (cornerRadius <= 0) return square

        val rounded = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val radius = cornerRadius.toFloat()
        Canvas(rounded).drawRoundRect(RectF(0f, 0f, size.toFloat(), size.toFloat()), radius, radius, paint)
        square.recycle()
        return rounded
    }

    /**
     * Picasso caches results by this key, so each radius gets its own entry.
     */
    override fun key(): String = "square($cornerRadius)"
}
