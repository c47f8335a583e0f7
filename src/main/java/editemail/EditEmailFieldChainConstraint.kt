/*
 * A singleton chain constraint that links a horizontal chain's start and end to its parent's start
 * and end.
 */
package editemail

import androidx.constraintlayout.compose.HorizontalChainScope

object EditEmailFieldChainConstraint : (HorizontalChainScope) -> Unit {
    override fun invoke(scope: HorizontalChainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
