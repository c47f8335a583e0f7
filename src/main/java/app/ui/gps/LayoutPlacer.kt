/*
 * Places children by passing the measurables and their placeables to the measurer's performLayout;
 * the suppression lets this file use that library's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.gps

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class LayoutPlacer(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    constraintMap: LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Keeps a read-only reference to the passed map.
     */
    private val constraintMap: Map<Measurable, Placeable> = constraintMap

    override fun invoke(scope: Placeable.PlacementScope) {
        val list = measurables
        val map = constraintMap
        with(measurer) { scope.performLayout(list, map) }
    }
}
