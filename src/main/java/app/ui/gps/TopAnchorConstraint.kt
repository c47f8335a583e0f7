/*
 * Constraint lambda pinning a composable's top edge to its parent's top.
 */
package app.ui.gps

import androidx.constraintlayout.compose.ConstrainScope

internal object TopAnchorConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
        }
    }
}
