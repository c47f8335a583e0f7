/*
 * Constrains an element horizontally between the end of reference and the end of the parent, with
 * linkTo's default margins and bias and without setting its width.
 */
package app.compose.layout

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EndAnchorConstraint(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(reference.end, scope.parent.end)
    }
}
