/*
 * Writes a card outline into the given path: a rounded body pulled in by innerPadding on one side,
 * unioned with a triangle that reaches into that strip. shapeKind chooses the side and whether the
 * arrow sits centred or at a corner; values outside 0 to 6 fall to the last branch.
 */
package app.compose.shapes

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Outline of a rounded rectangle with a triangular arrow; [shapeKind] picks the side and place of the arrow.
 */
class TabShapeLambda(val density: Density, val shapeKind: Int) : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        // Padding and radius are converted from dp on every call, so the outline follows the
        // current density; innerPadding is the body's inset, the arrow's depth and its half-base.
        val innerPadding = with(this.density) { FeatureDescriptionView.innerPadding.toPx() }
        val cornerRadius = with(this.density) { FeatureDescriptionView.cardCornerRadius.toPx() }
        val width = size.width
        val height = size.height
        when (this.shapeKind) {
            // Arrow on the right middle: for 200×100 with innerPadding 8, the body spans x 0..192,
            // the tip is at (200, 50) and the base runs from (192, 42) to (192, 58).
            0 -> {
                val bodyPath = Path()
                bodyPath.addRoundRect(RoundRect(0.0f, 0.0f, width - innerPadding, height, cornerRadius, cornerRadius))
                val arrowPath = Path()
                arrowPath.moveTo(width, height / 2f)
                arrowPath.lineTo(width - innerPadding, height / 2f - innerPadding)
                arrowPath.lineTo(width - innerPadding, height / 2f + innerPadding)
                arrowPath.close()
                // The union makes body and arrow one contour; the result is appended to the given
                // path, which is never cleared here.
                path.addPath(Path.combine(PathOperation.Union, bodyPath, arrowPath))
            }
            // Mirror of kind 0: the body starts at x = innerPadding and the arrow tip sits at (0,
            // height/2).
            1 -> {
                val bodyPath = Path()
                bodyPath.addRoundRect(RoundRect(innerPadding, 0.0f, width, height, cornerRadius, cornerRadius))
                val arrowPath = Path()
                arrowPath.moveTo(innerPadding, height / 2f - innerPadding)
                arrowPath.lineTo(0.0f, height / 2f)
                arrowPath.lineTo(innerPadding, height / 2f + innerPadding)
                arrowPath.close()
                path.addPath(Path.combine(PathOperation.Union, bodyPath, arrowPath))
            }
            // The body stops innerPadding above the bottom; the arrow points down from the bottom
            // centre to (width/2, height).
            2 -> {
                val bodyPath = Path()
                bodyPath.addRoundRect(RoundRect(0.0f, 0.0f, width, height - innerPadding, cornerRadius, cornerRadius))
                val arrowPath = Path()
                arrowPath.moveTo(width / 2f - innerPadding, height - innerPadding)
                arrowPath.lineTo(width / 2f + innerPadding, height - innerPadding)
                arrowPath.lineTo(width / 2f, height)
                arrowPath.close()
                path.addPath(Path.combine(PathOperation.Union, bodyPath, arrowPath))
            }
            // Corner arrow: one side runs along the left edge from y = 0 to 2·innerPadding with
            // the inward vertex at (innerPadding, innerPadding), so the tip is the top-left
            // corner.
            3 -> {
                val bodyPath = Path()
                bodyPath.addRoundRect(RoundRect(0.0f, innerPadding, width, height, cornerRadius, cornerRadius))
                val arrowPath = Path()
                arrowPath.moveTo(0.0f, 0.0f)
                arrowPath.lineTo(0.0f, 2 * innerPadding)
                arrowPath.lineTo(innerPadding, innerPadding)
                arrowPath.close()
                path.addPath(Path.combine(PathOperation.Union, bodyPath, arrowPath))
            }
            // Top-centre arrow above a body inset from the top, the flipped form of kind 2.
            4 -> {
                val bodyPath = Path()
                bodyPath.addRoundRect(RoundRect(0.0f, innerPadding, width, height, cornerRadius, cornerRadius))
                val arrowPath = Path()
                arrowPath.moveTo(width / 2f, 0.0f)
                arrowPath.lineTo(width / 2f - innerPadding, innerPadding)
                arrowPath.lineTo(width / 2f + innerPadding, innerPadding)
                arrowPath.close()
                path.addPath(Path.combine(PathOperation.Union, bodyPath, arrowPath))
            }
            // Corner arrow at the bottom right: one side lies on the right edge from height −
            // 2·innerPadding to height.
            5 -> {
                val bodyPath = Path()
                bodyPath.addRoundRect(RoundRect(0.0f, 0.0f, width, height - innerPadding, cornerRadius, cornerRadius))
                val arrowPath = Path()
                arrowPath.moveTo(width, height - 2 * innerPadding)
                arrowPath.lineTo(width - innerPadding, height - innerPadding)
                arrowPath.lineTo(width, height)
                arrowPath.close()
                path.addPath(Path.combine(PathOperation.Union, bodyPath, arrowPath))
            }
            // Top-right counterpart of kind 3, with the side on the right edge from y = 0 to
            // 2·innerPadding.
            6 -> {
                val bodyPath = Path()
                bodyPath.addRoundRect(RoundRect(0.0f, innerPadding, width, height, cornerRadius, cornerRadius))
                val arrowPath = Path()
                arrowPath.moveTo(width, 0.0f)
                arrowPath.lineTo(width - innerPadding, innerPadding)
                arrowPath.lineTo(width, innerPadding * 2)
                arrowPath.close()
                path.addPath(Path.combine(PathOperation.Union, bodyPath, arrowPath))
            }
            else -> {
                // Any other shapeKind lands here: a bottom-left corner arrow, the mirror of kind
                // 5.
                val bodyPath = Path()
                bodyPath.addRoundRect(RoundRect(0.0f, 0.0f, width, height - innerPadding, cornerRadius, cornerRadius))
                val arrowPath = Path()
                arrowPath.moveTo(0.0f, height - 2 * innerPadding)
                arrowPath.lineTo(innerPadding, height - innerPadding)
                arrowPath.lineTo(0.0f, height)
                arrowPath.close()
                path.addPath(Path.combine(PathOperation.Union, bodyPath, arrowPath))
            }
        }
    }
}
