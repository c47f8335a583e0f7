/*
 * Holds what the loyalty task alert shows: a loading flag, the challenge, a language code and the
 * history and refund flags.
 */
package app.ui.banner

import ua.com.soltetec.models.Language
import ua.com.soltetec.models.loyalty.LoyaltyChallenge

data class LoyaltyProgramTaskViewModel(
    val loading: Boolean,
    val challenge: LoyaltyChallenge,
    val languageCode: String,
    val fromHistory: Boolean,
    val isRefund: Boolean
) {
    /**
     * The factory's registerDefaults uses this as the view model channel's default value: not
     * loading, LoyaltyChallenge.EMPTY and the English language code.
     */
    constructor() : this(
        loading = false,
        challenge = LoyaltyChallenge.EMPTY,
        languageCode = Language.ENGLISH.code,
        fromHistory = false,
        isRefund = false
    )

    override fun toString(): String =
        "ViewModel(loading=$loading, challenge=$challenge, languageCode=$languageCode, " +
            "fromHistory=$fromHistory, isRefund=$isRefund)"
}
