/*
 * Pins the constrained item's top edge to the parent's top.
 */
package app.map.ui

import androidx.constraintlayout.compose.ConstrainScope

val TopToParentConstraint: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
}
