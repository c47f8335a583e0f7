/*
 * Builds the options for the challenges tooltip and reports them through onPositioned. update
 * reads the Compose state holders on each call and does nothing until the tooltip flag, the
 * enabled flag, the anchor offset and the measured size all allow it.
 */
package app.loyalty.ui

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.compose.shapes.Options
import app.compose.shapes.PlacementAnchor

internal class PopupPositionUpdater(
    private val owner: LoyaltyState,
    private val enabled: Boolean,
    private val localDensity: Density,
    private val margin: Float,
    private val anchorState: MutableState<Offset>,
    private val sizeState: MutableState<IntSize>,
    private val configuration: Configuration,
    private val positionState: MutableState<Offset>,
    private val onPositioned: (ShowChallengesDescription) -> Unit,
) {
    fun update() {
        // Each early return skips the callback entirely: tooltip off, anchor still zero, size
        // still zero, or enabled false.
        if (!owner.featureDiscovery.showChallengesTooltip) return

        val anchor = anchorState.value
        if (anchor == Offset.Zero) return

        if (sizeState.value == IntSize.Zero || !enabled) return

        with(localDensity) {
            val screenHeight = configuration.screenHeightDp.dp.toPx()
            // A saved position wins; otherwise the measured height plus margin is used. Example:
            // anchor.y 300, height 400 and margin 20 give offsetYPx 420 and height 120. On a 1600
            // px screen, 420 is below 1120 (70%), so the arrow goes CENTER_TOP.
            val offsetYPx = if (positionState.value != Offset.Zero) {
                positionState.value.y
            } else {
                sizeState.value.height + margin
            }

            val anchor = anchorState.value
            val height = offsetYPx - anchor.y

            // Size.isEmpty is true when width or height is zero or less, for example when
            // offsetYPx is at or above anchor.y; then return@with leaves without calling
            // onPositioned.
            val newOptions = Options(
                borderOffset = Offset(
                    x = anchor.x,
                    y = anchor.y,
                ),
                borderSize = Size(
                    width = sizeState.value.width - 16.dp.toPx(),
                    height = height,
                ),
                borderRadiusPx = 8.dp.toPx(),
                tooltipArrowPlacement = when {
                    (anchor.y + height) > (screenHeight * 0.7) -> PlacementAnchor.CENTER_BOTTOM
                    else -> PlacementAnchor.CENTER_TOP
                },
            )

            // Trigger update
            onPositioned(
                ShowChallengesDescription(
                    options = newOptions.takeIf { !it.borderSize.isEmpty() } ?: return@with,
                ),
            )
        }
    }
}
