/*
 * Places and sizes the highlighted border in pixels and says where the tooltip arrow goes; DEFAULT
 * is a zero-size border at the origin with a CENTER_TOP arrow.
 */
package app.compose.shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

data class Options(
    val borderOffset: Offset,
    val borderSize: Size,
    val borderRadiusPx: Float,
    val tooltipArrowPlacement: PlacementAnchor
) {
    companion object {
        val DEFAULT = Options(Offset.Zero, Size.Zero, 0f, PlacementAnchor.CENTER_TOP)
    }
}
