/*
 * Renders the uppercased challenges header as a lazy-list item. Only when the state flags the
 * challenges tooltip and tooltips are allowed does it attach a position callback. That callback
 * writes the header's window position, raised by `tooltipBottomPx`, into the shared `offsetState`,
 * where a tooltip can read where to anchor.
 */
package app.loyalty.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.thenIf
import app.ui.components.AppText
import app.ui.components.captionTextStyle
import app.theme.AppColor
import ua.com.soltetec.client.R

internal class LoyaltyChallengesHeaderItem(
    private val program: LoyaltyState,
    private val canShowTooltips: Boolean,
    private val tooltipBottomPx: Float,
    private val offsetState: MutableState<Offset>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        with(lazyItemScope) {
            // The callback sits after the first 8dp horizontal padding, so the reported x is inset
            // 8dp from the item's left edge.
            AppText(
                text = stringResource(R.string.ui_loyaltyProgram_challenges_header).uppercase(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .thenIf(
                        program.featureDiscovery.showChallengesTooltip && canShowTooltips,
                        modifier = Modifier.onGloballyPositioned(
                            remember(tooltipBottomPx) {
                                // Keyed only on `tooltipBottomPx`, so the same updater is reused
                                // across recompositions until that value changes. Kind 0 selects
                                // its first branch.
                                OffsetUpdater(tooltipBottomPx, offsetState, 0)
                            }
                        )
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = AppColor.paletteL,
                style = captionTextStyle
            )
        }
    }
}
