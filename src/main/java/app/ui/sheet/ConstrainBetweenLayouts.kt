/*
 * Places an element between two other laid-out elements: its top links to the upper reference's
 * bottom edge and its bottom links to the lower reference's top edge.
 */
package app.ui.sheet

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBetweenLayouts(
    private val topLayout: ConstrainedLayoutReference,
    private val bottomLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(topLayout.bottom)
        scope.bottom.linkTo(bottomLayout.top)
        // With preferredWrapContent the height follows the content but gives way to the two links
        // when the gap between them is smaller.
        scope.height = Dimension.preferredWrapContent
    }
}
