/*
 * Constraint block pinning the constrained item's bottom to the anchor's top and its end to the
 * parent's end.
 */
package app.map.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomEndConstraint(
    val anchorAbove: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(anchorAbove.top)
        scope.end.linkTo(scope.parent.end)
    }
}
