/*
 * Constraint block that centres an item horizontally on the given reference and aligns its bottom
 * edge to the reference's bottom.
 */
package app.tripdetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenterBelow(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        val scope = p1
        scope.centerHorizontallyTo(reference)
        scope.bottom.linkTo(reference.bottom)
    }
}
