/*
 * Constraint lambda that links a composable's start edge to its parent's start with zero margins.
 */
package donation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

internal object StartAnchor : Function1<ConstrainScope, Unit> {
  override fun invoke(cs: ConstrainScope) {
    cs.start.linkTo(cs.parent.start, margin = 0.dp, goneMargin = 0.dp)
  }
}
