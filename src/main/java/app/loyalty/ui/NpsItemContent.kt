/*
 * Shows the NPS score block as a lazy-list item and forwards each chosen score to onNpsClick. The
 * invoke operator extends LazyItemScope, so it can run only inside an item scope. While state
 * flags the challenges tooltip and enabled is true, the block's global position is fed to an
 * OffsetUpdater that holds heightState.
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
import app.rating.events.NetPromoterScoreView
import app.ui.compose.thenIf
import ua.com.soltetec.client.R

internal class NpsItemContent(
    private val state: LoyaltyState,
    private val enabled: Boolean,
    private val minHeight: Float,
    private val onNpsClick: (Int) -> Unit,
    private val heightState: MutableState<Offset>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // remember keyed on minHeight keeps one OffsetUpdater across recompositions, and the
        // padding comes after the listener, so the measured bounds include that padding.
        val modifier = Modifier
            .fillMaxWidth()
            .thenIf(
                state.featureDiscovery.showChallengesTooltip && enabled,
                Modifier.onGloballyPositioned(
                    remember(minHeight) { OffsetUpdater(minHeight, heightState, 1) }
                )
            )
            .padding(top = 24.dp, bottom = 16.dp)
            .padding(horizontal = 16.dp)

        NetPromoterScoreView().NetPromoterScoreBlockContent(
            title = stringResource(R.string.ui_loyaltyProgram_nps_title),
            onScore = { onNpsClick(it) },
            modifier = modifier
        )
    }
}
