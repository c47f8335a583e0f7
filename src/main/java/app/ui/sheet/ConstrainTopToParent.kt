/*
 * Stateless constrain block that pins an element's top edge to its parent's top edge.
 */
package app.ui.sheet

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
