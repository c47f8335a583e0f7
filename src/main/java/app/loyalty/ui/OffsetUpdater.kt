/*
 * A layout callback that records where a composable sits in the window, shifted up by a tooltip
 * height, into a shared MutableState. Writing to that state lets readers recompose with the new
 * anchor. Both `kind` values currently compute the same offset.
 */
package app.loyalty.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

internal class OffsetUpdater(
    private val tooltipBottomPx: Float,
    private val offsetState: MutableState<Offset>,
    private val kind: Int,
) : (LayoutCoordinates) -> Unit {

    override operator fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            0 -> {
                val x = coordinates.positionInWindow().x
                // Subtracting the tooltip height moves the anchor above the element. For example,
                // window position (100, 500) with tooltipBottomPx 120 stores Offset(100, 380).
                val y = coordinates.positionInWindow().y - tooltipBottomPx
                offsetState.value = Offset(x, y)
            }

            else -> {
                val x = coordinates.positionInWindow().x
                // Same computation as kind 0: the window position's y is reduced by
                // `tooltipBottomPx`, and x is left unchanged.
                val y = coordinates.positionInWindow().y - tooltipBottomPx
                offsetState.value = Offset(x, y)
            }
        }
    }

}
