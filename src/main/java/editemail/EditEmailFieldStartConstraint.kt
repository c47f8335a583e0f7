/*
 * Constrains an element between the parent's start and the anchor's start, so it wraps its content
 * within the space between them.
 */
package editemail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EditEmailFieldStartConstraint(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(scope.parent.start, anchor.start)
        scope.width = Dimension.Companion.preferredWrapContent
    }
}
