/*
 * Packs three unrelated callbacks into one Function1, picked by the function code, with source and
 * value cast to what that code expects. Code 0 wraps a LatLon in a DriverLocation and ignores the
 * argument, 1 starts a drag from a tap, and any other code draws content masked by a brush.
 */
package app.core2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.core3.DriverLocation
import app.map2.LatLon
import app.ui.reorder.DragState
import app.session2.EffectType
import app.ui.util.AppUtils.vibratePattern

class SocketLambda(val source: Any, val function: Int) : kotlin.jvm.functions.Function1<Any?, Any> {

    override operator fun invoke(value: Any?): Any {
        return when (function) {
            0 -> DriverLocation(source as LatLon)
            1 -> {
                val that = source as DragState
                // The y value is cut to whole pixels. An item with offset 100 and size 50 matches
                // y from 100 to 150, so on a shared edge the earlier item wins.
                val clickY = (value as Offset).y.toInt()
                that.vibrator?.vibratePattern(EffectType.CLICK)
                // the first visible item whose bounds contain the touched y position
                val item = that.lazyListState.layoutInfo.visibleItemsInfo.find { item ->
                    val offsetEnd = item.offset + item.size
                    (item.offset <= clickY) && (clickY <= offsetEnd)
                }
                item?.let {
                    that.targetIndex = it.index
                    that.draggedItem = it
                    that.onDragStart.invoke(it.index)
                }
                Unit
            }
            else -> {
                val that = source as Brush
                val that1 = value as ContentDrawScope
                that1.drawContent()
                // DstIn keeps the drawn content only where the brush is opaque, scaled by the
                // brush's alpha.
                that1.drawRect(brush = that, blendMode = BlendMode.DstIn)
            }
        }
    }
}
