/*
 * Paints a row of tinted copies of one bitmap, then erases the row from a computed point
 * rightward. The erase pass has to come after the tiles because it clears pixels that are already
 * drawn.
 */
package app.ui.reorder

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope

class ImageTileDrawer(
    private val tileCount: Int,
    private val tileWidth: Float,
    private val tileHeight: Float,
    private val bitmap: ImageBitmap,
    private val tintColor: Color,
    private val inset: Float,
    private val fillCount: Int,
    private val barHeight: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Each tile is shifted by tileWidth plus tileHeight, so tileHeight acts as the gap between
        // tiles. With width 24 and gap 4, tile 2 starts at 56.
        repeat((tileCount.toDouble().toInt())) { idx ->
            val startX = idx.toDouble().toFloat().times(tileWidth) + idx.toDouble().toFloat()
                .times(tileHeight)
            scope.drawImage(
                bitmap, Offset(startX, 0.0f),
                colorFilter = ColorFilter.Companion.tint(tintColor)
            )
        }
        // The total counts n widths and n - 1 gaps, so 5 tiles of 24 with gap 4 span 136.
        val totalWidth = tileCount.toDouble().toFloat() * tileWidth + (tileCount.toDouble()
            .toFloat() - 1.0f) * tileHeight
        // inset scales tileWidth and fillCount scales tileHeight. With inset 2.5 and fillCount 2
        // the fill point is 60 + 8 = 68.
        val fill = (tileWidth * inset + fillCount.toDouble().toFloat() * tileHeight)
        // Clears everything to the right of the filled part of the row
        scope.drawRect(
            blendMode = BlendMode.Companion.SrcIn,
            color = Color.Companion.Transparent,
            topLeft = Offset(fill, 0.0f),
            size = Size(totalWidth - fill, barHeight)
        )
    }
}
