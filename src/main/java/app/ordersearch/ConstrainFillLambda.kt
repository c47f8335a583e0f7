/*
 * Sizes a ConstraintLayout item to fill the parent's full width and the height from the parent's
 * top down to the anchor's top.
 */
package app.ordersearch

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainFillLambda(
    val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrain: ConstrainScope) {
        constrain.linkTo(
            constrain.parent.start,
            constrain.parent.end
        )
        constrain.width = Dimension.fillToConstraints

        // Bias 1.0 keeps the item against the anchor when it cannot fill the gap.
        constrain.linkTo(
            constrain.parent.top,
            anchor.top,
            bias = 1.0f
        )
        constrain.height = Dimension.fillToConstraints
    }
}
