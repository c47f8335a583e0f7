/*
 * Constraint block placing the item vertically between anchorBelow's bottom and anchorAbove's top
 * and centering it horizontally within the parent.
 */
package app.map.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LinkBelowConstraint(
    val anchorBelow: ConstrainedLayoutReference,
    val anchorAbove: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(top = anchorBelow.bottom, bottom = anchorAbove.top)
        scope.linkTo(start = scope.parent.start, end = scope.parent.end)
    }
}
