/*
 * Pins both ends of a horizontal chain to the parent's start and end edges, so the chain is laid
 * out across the parent.
 */
package app.compose.layout

import androidx.constraintlayout.compose.HorizontalChainScope

object HorizontalChainEdges : (HorizontalChainScope) -> Unit {
    override fun invoke(scope: HorizontalChainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
