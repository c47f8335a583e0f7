/*
 * Holds per-challenge display flags and a stories flag, derives the unseen challenge count, and
 * converts ChallengeId to and from a string key.
 */
package ua.com.soltetec.models.loyalty

import java.io.Serializable

data class LoyaltyProgramInfo(
    val challengesDisplayStatus: Map<String, Boolean> = emptyMap(),
    val storiesShowed: Boolean = false
) {
    /**
     * Counts entries whose flag is false; {a=true, b=false, c=false} gives 2.
     */
    @Transient
    val newChallengesCount = challengesDisplayStatus.entries.count { !it.value }

    data class ChallengeId(val id: String, val stage: Int) : Serializable {

        override fun toString() = "$id$DIVIDER$stage"

        companion object {
            private const val DIVIDER = " :: "
            fun fromString(s: String) = s.split(DIVIDER)
                .takeIf { it.size == 2 }
                ?.let {
                    // "promo :: 3" parses to ("promo", 3), a non-numeric stage falls back to 1,
                    // and any split that does not give exactly two parts yields null.
                    ChallengeId(it[0], it[1].toIntOrNull() ?: 1)
                }
        }
    }
}
