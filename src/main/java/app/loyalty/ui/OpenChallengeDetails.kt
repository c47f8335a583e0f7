/*
 * Action carrying the full challenge whose details should be opened.
 */
package app.loyalty.ui

import ua.com.soltetec.models.loyalty.LoyaltyChallenge

internal data class OpenChallengeDetails(val loyaltyChallenge: LoyaltyChallenge) : LoyaltyAction()
