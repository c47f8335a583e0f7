/*
 * Action carrying the id of a challenge that was shown.
 */
package app.loyalty.ui

import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo

internal data class ChallengeShowed(val challengeId: LoyaltyProgramInfo.ChallengeId) : LoyaltyAction()
