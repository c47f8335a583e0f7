/*
 * Constraint block for Compose ConstraintLayout that centres the constrained item on the end edge
 * of the given reference.
 */
package app.tripdetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenterAroundEnd(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.centerAround(reference.end)
    }
}
