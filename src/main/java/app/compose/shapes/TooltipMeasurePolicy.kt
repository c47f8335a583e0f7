/*
 * A layout policy that measures the first child with no limits, takes the parent's maximum size,
 * and places the child through a kind-0 TooltipLambda.
 */
package app.compose.shapes

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class TooltipMeasurePolicy(
    val state: ViewModel2,
    val paddingDelta: Float,
) : MeasurePolicy {
    // TooltipLambda is a shared untyped lambda, used here as the placement block
    @Suppress("UNCHECKED_CAST")
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Constraints() sets no bounds, so the card takes its natural size and may be larger than
        // the parent; first() throws if there are no children.
        val cardT = measurables.first().measure(constraints = Constraints())
        // The cast works because the extension function type has the same runtime form as
        // Function1, so the receiver arrives as arg.
        return layout(
            constraints.maxWidth,
            constraints.maxHeight,
            placementBlock = TooltipLambda(cardT, state, paddingDelta) as Placeable.PlacementScope.() -> Unit
        )
    }
}
