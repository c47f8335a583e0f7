/*
 * Constrains an element horizontally between the parent's start and the start of reference. This
 * is the mirror of EndAnchorConstraint on the other side.
 */
package app.compose.layout

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class StartAnchorConstraint(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(scope.parent.start, reference.start)
        // The width follows the content but may shrink to fit between the two anchors.
        scope.width = Dimension.preferredWrapContent
    }
}
