/*
 * Constraint block pinning a composable's end to its parent's end.
 */
package donation

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentEndConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
    }
}
