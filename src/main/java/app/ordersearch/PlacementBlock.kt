/*
 * Runs a Measurer2 layout pass as a placement lambda, placing the measurables through their bound
 * Placeables; the suppressions allow references to non-public library members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ordersearch

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementBlock(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val bindings: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // with(measurer) brings the member extension performLayout into scope.
        with(measurer) { placementScope.performLayout(measurables, bindings) }
    }
}
