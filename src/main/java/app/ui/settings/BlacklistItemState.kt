/*
 * Pairs one blacklisted driver with whether its row is currently expanded.
 */
package app.ui.settings

import ua.com.soltetec.models.BlacklistDriver

data class BlacklistItemState(
    val driver: BlacklistDriver,
    val isExpanded: Boolean
) {
    override fun toString(): String = "Item(driver=$driver, isExpanded=$isExpanded)"
}
