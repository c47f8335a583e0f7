/*
 * Immutable loyalty challenge with optional progress and reward date, plus an EMPTY instance whose
 * blank id marks it empty.
 */
package ua.com.soltetec.models.loyalty

import java.util.Date

data class LoyaltyChallenge(
    val id: String,
    val stageId: Int,
    val title: String,
    val description: String,
    val reward: Float,
    val start: Date,
    val end: Date,
    val rewarded: Date?,
    val progress: Progress?,
) {
    data class Progress(
        val current: Int,
        val target: Int,
    )

    /**
     * Checks only the id, so any challenge with a blank id counts as empty.
     */
    val isNotEmpty: Boolean
        get() = id.isNotEmpty()

    companion object {
        // Both dates come from companion initialization, so EMPTY keeps that moment.
        val EMPTY = LoyaltyChallenge("", 1, "", "", 0f, Date(), Date(), null, null)
    }
}
