/*
 * Measure policy that neither measures nor places children and takes the smallest size allowed.
 * For example, constraints of 0..500 wide give a width of 0.
 */
package app.ui.measure

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object MinSizeMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        return layout(constraints.minWidth, constraints.minHeight) {}
    }
}
