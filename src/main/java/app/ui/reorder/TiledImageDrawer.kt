/*
 * Draws a left-to-right row of tinted copies of a bitmap, then passes the same tiling values, both
 * offsets and the height to an ImageTileDrawer, whose drawing goes into a separate canvas layer.
 * As a Function1 over DrawScope, it fits wherever a DrawScope lambda is accepted.
 */
package app.ui.reorder

import android.graphics.Canvas
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

class TiledImageDrawer(
    val offset: Float,
    val tiles: Int,
    val bitmap: ImageBitmap,
    val srcOffset: Color,
    val color: Color,
    val gap: Float
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        val offset = offset
        val tiles = tiles
        val srcOffset = srcOffset

        val color = color
        val gap = gap
        val bitmap = bitmap
        val bitmapWidth = bitmap.width.toFloat()
        val height = drawScope.size.height
        // The integer part of offset, for example 3.7 gives 3 and -3.7 gives -3.
        val truncatedOffset = (offset - (offset - offset.toInt())).toInt()

        for (index in 0 until tiles) {
            // Tile i starts at i times the bitmap width plus the gap: width 10 and gap 2 give 0,
            // 12, 24. Tiles are top-aligned, and a tiles value of zero or less draws none.
            val drawOffset = (index.toFloat() * gap) + (bitmapWidth * index.toFloat())
            drawScope.drawImage(
                image = bitmap,
                topLeft = Offset(drawOffset, 0.0f),
                colorFilter = ColorFilter.tint(color)
            )
        }

        val drawable = ImageTileDrawer(
            tiles,
            bitmapWidth,
            gap,
            bitmap,
            srcOffset,
            offset,
            truncatedOffset,
            height
        )
        val frameworkCanvas: Canvas = drawScope.drawContext.canvas.nativeCanvas
        // With null bounds, the layer spans the whole canvas, and restoring to its count
        // composites it back and unwinds any saves left open.
        val layerId = frameworkCanvas.saveLayer(null, null)
        drawable.invoke(drawScope)
        frameworkCanvas.restoreToCount(layerId)
    }
}
