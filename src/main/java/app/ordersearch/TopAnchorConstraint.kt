/*
 * Constraint lambda that places an element directly above a given reference and centers it
 * horizontally in the parent.
 */
package app.ordersearch

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopAnchorConstraint(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        bottom.linkTo(reference.top)
        // No width dimension is set here.
        linkTo(parent.start, parent.end)
    }
}
