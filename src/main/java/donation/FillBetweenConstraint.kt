/*
 * Constraint block that stretches a composable across the gap between two references, 24 dp from
 * each.
 */
package donation

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FillBetweenConstraint(
    private val startReference: ConstrainedLayoutReference,
    private val endReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            linkTo(
                startReference.end,
                endReference.start,
                startMargin = 24.dp,
                endMargin = 24.dp
            )
            // fillToConstraints makes the width span the linked gap; otherwise the composable
            // keeps its own width, centered between the links.
            width = Dimension.fillToConstraints
        }
    }
}
