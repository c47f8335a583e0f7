package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class PopupOffsetProvider(private val anchorOffset: MutableState<Offset?>, private val margin: Int) : PopupPositionProvider {
    // Aligns the popup to the right window edge and places it above the anchor point, both with the margin.
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The anchor offset must be set before the popup is positioned, or this throws. Only its y
        // is used.
        val anchorPoint = anchorOffset.value!!.run { IntOffset(x.toInt(), y.toInt()) }
        // For example, a window width of 1080, a margin of 16 and a popup width of 300 give 764.
        var x = windowSize.width - margin - popupContentSize.width
        // This is not clamped, so an anchor nearer the top than height plus margin gives a
        // negative y.
        var y = anchorPoint.y - margin - popupContentSize.height
        return IntOffset(x, y)
    }
}
