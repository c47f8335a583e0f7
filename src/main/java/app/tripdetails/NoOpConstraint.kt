/*
 * Constraint block that adds no constraints to the item it is applied to.
 */
package app.tripdetails

import androidx.constraintlayout.compose.ConstrainScope

object NoOpConstraint : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {}
}
