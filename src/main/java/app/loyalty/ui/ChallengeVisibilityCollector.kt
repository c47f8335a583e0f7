/*
 * Takes lists of lazy-list item info from a flow and calls the callback with a ChallengeShowed for
 * each challenge item in every list it receives.
 */
package app.loyalty.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo

/** Reports every challenge item among the received list items as shown. */
internal class ChallengeVisibilityCollector(
    val onChallengeSelected: Function1<ChallengeShowed, Unit>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Every emitted value must be a List of LazyListItemInfo; any other value makes the cast
        // throw ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val itemsInfo = value as List<LazyListItemInfo>

        for (itemInfo in itemsInfo) {
            val contentType = itemInfo.contentType
            val key = itemInfo.key
            // An item counts as a challenge only when both its content type and its key type
            // match. The same challenge is reported again on each emission that contains it.
            if (contentType == "challenge_type" && key is LoyaltyProgramInfo.ChallengeId) {
                onChallengeSelected(ChallengeShowed(key))
            }
        }
    }
}
