/*
 * Constrains an item between the parent's top and bottom with vertical bias 0.65, placing it below
 * center.
 */
package app.ordersearch

import androidx.constraintlayout.compose.ConstrainScope

object ParentConstraintLinker : (ConstrainScope) -> Unit {
  override operator fun invoke(scope: ConstrainScope) {
    scope.linkTo(scope.parent.top, scope.parent.bottom, bias = 0.65f)
  }
}
