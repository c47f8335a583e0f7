/*
 * Decides whether the loyalty NPS block may be shown, based on when the survey was last sent, and
 * supplies three fixed quick-answer lists. Each list holds four QuickAnswer items, each pairing an
 * id string with a string resource, and every list ends with the same "other" answer. A null
 * npsSent means no survey was recorded, so the block is allowed at once.
 */
package ua.com.soltetec.models.loyalty

import app.rating.events.QuickAnswer
import app.session2.ImmutableStringArgs
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import ua.com.soltetec.client.R
import kotlinx.collections.immutable.persistentListOf

data class LoyaltyProgramNPS(
    val npsSent: LocalDate? = null,
) {

    /**
     * True when nothing was sent or at least 30 whole days have passed. Sent 29 days ago gives
     * false and 30 days ago gives true. A future npsSent gives a negative count, so the result is
     * false.
     */
    fun canShowNPSBlock(): Boolean {
        if (npsSent == null) return true;
        val monthWithoutNps = LocalDate.now()
        return ChronoUnit.DAYS.between(npsSent, monthWithoutNps) >= 30
    }

    companion object {

        /**
         * The first string of each QuickAnswer, not the displayed text, identifies the choice, so
         * "other" is the same answer in all three lists.
         */
        fun getQuickAnswers12() = persistentListOf(
            QuickAnswer("no_benefit", ImmutableStringArgs(R.string.ui_loyaltyProgram_nps_qa_noBenefit)),
            QuickAnswer("not_interesting", ImmutableStringArgs(R.string.ui_loyaltyProgram_nps_qa_notInteresting)),
            QuickAnswer("bad_rewards", ImmutableStringArgs(R.string.ui_loyaltyProgram_nps_qa_badRewards)),
            QuickAnswer("other", ImmutableStringArgs(R.string.ui_loyaltyProgram_nps_qa_other))
        )

        fun getQuickAnswers3() = persistentListOf(
            QuickAnswer("more_challenges", ImmutableStringArgs(R.string.ui_loyaltyProgram_nps_qa_moreChallenges)),
            QuickAnswer("more_rewards", ImmutableStringArgs(R.string.ui_loyaltyProgram_nps_qa_moreRewards)),
            QuickAnswer("satisfactory", ImmutableStringArgs(R.string.ui_loyaltyProgram_nps_qa_satisfactory)),
            QuickAnswer("other", ImmutableStringArgs(R.string.ui_loyaltyProgram_nps_qa_other))
        )

        fun getQuickAnswers45() = persistentListOf(
            QuickAnswer("challenges_interesting", ImmutableStringArgs(R.string.ui_loyaltyProgram_nps_qa_challengesInteresting)),
            QuickAnswer("useful_rewards", ImmutableStringArgs(R.string.ui_loyaltyProgram_nps_qa_usefulRewards)),
            QuickAnswer("save_on_order", ImmutableStringArgs(R.string.ui_loyaltyProgram_nps_qa_saveOnOrder)),
            QuickAnswer("other", ImmutableStringArgs(R.string.ui_loyaltyProgram_nps_qa_other))
        )
    }
}
