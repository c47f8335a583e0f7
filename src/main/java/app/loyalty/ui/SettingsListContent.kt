package app.loyalty.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

class SettingsListContent(
    private val state: LoyaltyState,
    private val onAction: (LoyaltyProgramAction) -> Unit,
    private val isCompact: Boolean,
    private val space: Float,
    private val density: Density,
    private val isExpanded: MutableState<Boolean>,
    private val isPending: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    /**
     * Items are added in a fixed order: section, store, challenges block, then the NPS block. The
     * store item appears only when there are products.
     */
    override fun invoke(scope: LazyListScope) = with(scope) {
        item { LoyaltyProgramSectionItem(state, onAction) }

        if (state.products.isNotEmpty()) {
            item { LoyaltyProgramStoreItem(state, isCompact, space, density, onAction) }
        }

        val challenges = state.challenges
        // Null challenges drop the whole block, including the surrounding emptyStateContent and
        // productsContent items. An empty list shows challengesContent instead of the header and
        // rows.
        if (challenges != null) {
            item(content = LoyaltyComposables.emptyStateContent)
            if (challenges.isEmpty()) {
                item(content = LoyaltyComposables.challengesContent)
            } else {
                item { LoyaltyChallengesHeaderItem(state, isCompact, space, isExpanded) }
                // Rows are keyed by challenge id, so ids must be unique within the list. All rows
                // share the content type ChallengeItem::class.
                items(challenges, { it.id }, { ChallengeItem::class }) { challenge ->
                    LoyaltyChallengesItem(challenge, state.loyalty, onAction)
                }
            }
            item(content = LoyaltyComposables.productsContent)
        }

        if (state.canShowNPSBlock) {
            item { NpsItemContent(state, isCompact, space, onAction, isPending) }
        }
    }
}
