/*
 * Constraint block that centers the item horizontally between the parent's edges and places its
 * bottom against the anchor's top.
 */
package app.map.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomToAnchorConstraint(
    val anchorAbove: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(start = scope.parent.start, end = scope.parent.end)
        scope.bottom.linkTo(anchorAbove.top)
    }
}
