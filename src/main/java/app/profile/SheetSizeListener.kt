/*
 * Writes a laid-out node's size into a shared MutableIntState: the height when axis is 0, 1 or 2,
 * and the width for any other axis.
 */
package app.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

class SheetSizeListener(
    private val sizeState: MutableIntState,
    private val axis: Int
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (axis) {
            0, 1, 2 -> sizeState.intValue = coordinates.size.height
            else -> sizeState.intValue = coordinates.size.width
        }
    }
}
