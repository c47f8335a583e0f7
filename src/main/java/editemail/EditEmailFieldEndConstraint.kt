/*
 * Constrains an element horizontally between the given anchor's end and the parent's end, for use
 * in a constraint layout.
 */
package editemail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EditEmailFieldEndConstraint(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(anchor.end, scope.parent.end)
    }
}
