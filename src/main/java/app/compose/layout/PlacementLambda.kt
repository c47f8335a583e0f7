/*
 * Placement block for layout(width, height) that places children through the measurer's
 * performLayout, using the measurables and placeable map it was built with. It measures nothing
 * itself, so the map is expected to hold a prior performMeasure's results.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placements: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables, placements)
        }
    }
}
