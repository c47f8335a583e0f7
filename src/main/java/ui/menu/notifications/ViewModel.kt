/*
 * Immutable screen state: loading and errorLoading default to false, and each nullable toggle
 * defaults to null.
 */
package ui.menu.notifications

data class ViewModel(
    val loading: Boolean = false,
    val errorLoading: Boolean = false,
    val promo: Boolean? = null,
    val partner: Boolean? = null,
    val tips: Boolean? = null,
    val loyaltyProgram: Boolean? = null,
    val isAvailableLoyaltyProgram: Boolean? = null,
    val other: Boolean? = null,
)
