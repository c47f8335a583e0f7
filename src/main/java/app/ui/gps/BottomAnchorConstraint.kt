/*
 * Constraint lambda pinning a composable's bottom edge to its parent's bottom.
 */
package app.ui.gps

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomAnchorConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
        }
    }
}
