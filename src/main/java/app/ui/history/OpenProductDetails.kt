/*
 * An action asking to open the product behind a history entry.
 */
package app.ui.history

import ua.com.soltetec.models.loyalty.LoyaltyHistory

data class OpenProductDetails(val item: LoyaltyHistory) : HistoryViewAction()
