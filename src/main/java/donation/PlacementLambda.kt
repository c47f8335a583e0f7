/*
 * Wraps a constraint-layout measurer's placement step as a function, so the measurer can be passed
 * wherever a placement-scope lambda is expected.
 */
package donation

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementLambda(
    private val measurer: Measurer2,
    private val constraintList: List<Measurable>,
    private val overrideMap: LinkedHashMap<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, constraintList, overrideMap)
    }
}
