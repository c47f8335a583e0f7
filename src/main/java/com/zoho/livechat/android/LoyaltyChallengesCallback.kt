package com.zoho.livechat.android

import app.mvi.ChanViewAction
import app.mvi.ErrorResponse
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo

/**
 * A callback picked by [kind]. 15: the loyalty challenges reply of the main screen; each challenge
 * keeps its display status in the channel [target], and a challenge not seen before counts as new.
 */
class LoyaltyChallengesCallback(private val target: Any, private val kind: Int) : (ErrorResponse?, List<LoyaltyChallenge>?) -> Unit {
    override fun invoke(error: ErrorResponse?, challenges: List<LoyaltyChallenge>?) {
        when (kind) {
            15 -> {
                if (error != null || challenges == null) return
                @Suppress("UNCHECKED_CAST")
                (target as ChanViewAction<LoyaltyProgramInfo>).update { info ->
                    info.copy(challengesDisplayStatus = challenges.associate { challenge ->
                        val key = LoyaltyProgramInfo.ChallengeId(challenge.id, challenge.stageId).toString()
                        key to (info.challengesDisplayStatus[key] ?: false)
                    })
                }
            }
        }
    }
}
