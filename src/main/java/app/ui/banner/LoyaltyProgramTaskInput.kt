/*
 * Input for a loyalty challenge task screen: the challenge itself or its id and stage id, plus an
 * analytics source and history and refund flags.
 */
package app.ui.banner

import ua.com.soltetec.models.loyalty.LoyaltyChallenge

data class LoyaltyProgramTaskInput(
    val analyticsFrom: String,
    val challenge: LoyaltyChallenge?,
    val challengeId: String?,
    val challengeStageId: Int?,
    val fromHistory: Boolean,
    val isRefund: Boolean
) {
    /**
     * For callers that already hold the challenge; challengeId and challengeStageId stay null.
     */
    constructor(
        analyticsFrom: String,
        challenge: LoyaltyChallenge,
        fromHistory: Boolean,
        isRefund: Boolean
    ) : this(
        analyticsFrom = analyticsFrom,
        challenge = challenge,
        challengeId = null,
        challengeStageId = null,
        fromHistory = fromHistory,
        isRefund = isRefund
    )

    /**
     * Prints with the prefix "In" instead of the class name.
     */
    override fun toString(): String =
        "In(analyticsFrom=$analyticsFrom, challenge=$challenge, challengeId=$challengeId, " +
            "challengeStageId=$challengeStageId, fromHistory=$fromHistory, isRefund=$isRefund)"
}
