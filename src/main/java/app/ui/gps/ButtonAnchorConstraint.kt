/*
 * Constraint lambda placing a composable's bottom at the top of the given reference and its end at
 * the parent's end.
 */
package app.ui.gps

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ButtonAnchorConstraint(
    private val refBottom: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(refBottom.top)
            end.linkTo(parent.end)
        }
    }
}
