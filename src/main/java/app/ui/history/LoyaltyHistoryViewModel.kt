/*
 * Screen state holding a loading flag and an optional read-only list of history entries, null by
 * default.
 */
package app.ui.history

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import ua.com.soltetec.models.loyalty.LoyaltyHistory

data class LoyaltyHistoryViewModel(
    val loading: Boolean = false,
    val history: ReadOnlyList<LoyaltyHistory>? = null
) {
    override fun toString() = "ViewModel(loading=$loading, history=$history)"
}
