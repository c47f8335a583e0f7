/*
 * An action asking to open the challenge behind a history entry.
 */
package app.ui.history

import ua.com.soltetec.models.loyalty.LoyaltyHistory

data class OpenChallengeDetails(val item: LoyaltyHistory) : HistoryViewAction()
