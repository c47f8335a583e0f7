/*
 * Placement lambda that hands the whole placement step to the ConstraintLayout measurer, passing
 * on the measurables and the placeable map it was built with. The file-level suppression covers
 * visibility checks on the library members used here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.sheet

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class LayoutPlacer(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        // with(measurer) brings the measurer's performLayout into scope as an extension on
        // PlacementScope, so it runs with the given scope as receiver.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
