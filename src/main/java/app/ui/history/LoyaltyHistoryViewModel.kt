package app.ui.history

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList

/**
 * Defaults form the initial channel value; a null history differs from an empty list.
 */
data class LoyaltyHistoryViewModel(
    val loading: Boolean = false,
    val history: ReadOnlyList<LoyaltyProgramTransaction>? = null
) {
    override fun toString() = "ViewModel(loading=$loading, history=$history)"
}
