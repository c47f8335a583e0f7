/*
 * Pins the constrained item's bottom edge to the parent's bottom.
 */
package app.map.ui

import androidx.constraintlayout.compose.ConstrainScope

val BottomToParentConstraint: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
}
