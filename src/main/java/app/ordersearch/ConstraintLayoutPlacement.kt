/*
 * Wraps a measurer and the measurables with their placeables as a placement lambda, so the
 * placement step asks the measurer to position them. The suppressions let this file reference
 * members that Kotlin visibility rules would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ordersearch

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val references: List<Measurable>,
    private val constraintSets: LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override operator fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(references, constraintSets)
        }
    }
}
