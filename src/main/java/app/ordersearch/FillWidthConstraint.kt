/*
 * Constraint lambda that pins an element to the parent's bottom; fillToConstraints makes its width
 * span from parent start to end.
 */
package app.ordersearch

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillWidthConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        bottom.linkTo(parent.bottom)
        linkTo(parent.start, parent.end)
        width = Dimension.fillToConstraints
    }
}
