/*
 * A placement step that passes the measurables and their placeables to the measurer, which places
 * the children.
 */
package editemail

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class EditEmailFieldPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val constraintMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, constraintMap)
    }
}
