package app.loyalty.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import androidx.compose.ui.unit.Density

class SettingsListContent(
    private val state: LoyaltyState,
    private val onAction: (LoyaltyAction) -> Unit,
    private val isCompact: Boolean,
    private val space: Float,
    private val density: Density,
    private val isExpanded: MutableState<Offset>,
    private val isPending: MutableState<Offset>,
) : (LazyListScope) -> Unit {

    /**
     * Items are added in a fixed order: section, store, challenges block, then the NPS block. The
     * store item appears only when there are products.
     */
    override fun invoke(scope: LazyListScope) = with(scope) {
        item { LoyaltyProgramSectionItem(state, onAction)(this) }

        if (state.products.isNotEmpty()) {
            item { LoyaltyProgramStoreItem(state, isCompact, space, density, onAction)(this) }
        }

        val challenges = state.challenges
        // Null challenges drop the whole block, including the surrounding spacer items. An empty
        // list shows EmptyChallenges instead of the header and rows.
        if (challenges != null) {
            item { LoyaltySpacerItem(this) }
            if (challenges.isEmpty()) {
                item { LoyaltyProgramView.EmptyChallenges() }
            } else {
                item { LoyaltyChallengesHeaderItem(state, isCompact, space, isExpanded)(this) }
                // Rows are keyed by challenge id, so ids must be unique within the list. All rows
                // share the content type "challenge_type", which ChallengeVisibilityCollector reads.
                items(challenges, { LoyaltyProgramInfo.ChallengeId(it.id, it.stageId) }, { "challenge_type" }) { challenge ->
                    LoyaltyProgramView.ChallengeItem(challenge = challenge, isNew = LoyaltyProgramInfo.ChallengeId(challenge.id, challenge.stageId) in state.newChallengesIds, timeZone = state.languageCode, onAction = onAction)
                }
            }
            item { LoyaltyTrailingSpacerItem(this) }
        }

        if (state.canShowNPSBlock) {
            item { NpsItemContent(state, isCompact, space, { onAction(OnNetPromoterScore(it)) }, isPending).run { invoke() } }
        }
    }
}
