/*
 * Placement callback that, within the given scope, has the Measurer2 position the measured
 * children via performLayout, using internal ConstraintLayout members reachable through the
 * suppressed visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PerformLayoutLambda(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val positions: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, positions) }
    }
}
