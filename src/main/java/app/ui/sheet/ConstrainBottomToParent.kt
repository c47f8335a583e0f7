/*
 * Stateless constrain block that pins an element's bottom edge to its parent's bottom edge.
 */
package app.ui.sheet

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
