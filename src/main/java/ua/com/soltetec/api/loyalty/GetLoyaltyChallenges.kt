/*
 * Fetches a paged list of the client's loyalty challenges with a GET to "api/client/challenge"
 * through ApiRequestGet. The In values become query parameters, and the response is parsed into
 * ChallengesDto. fetchOutput then maps each item to a LoyaltyChallenge, dropping null items and
 * those without a config id.
 */
package ua.com.soltetec.api.loyalty

import java.util.Date
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.loyalty.LoyaltyChallenge

class GetLoyaltyChallenges : ApiRequestGet<GetLoyaltyChallenges.In, List<LoyaltyChallenge>, GetLoyaltyChallenges.ChallengesDto>(
    "api/client/challenge",
    ChallengesDto::class
) {

    data class In(
        val page: Int = 0,
        val limit: Int = DEFAULT_PAGE_LIMIT,
        val sort: List<String>? = null
    )

    data class ChallengesDto(
        val items: List<ChallengeDto?>?,
    ) {
        data class ChallengeDto(
            val challengeConfigId: String?,
            val challengeConfigTitle: String?,
            val challengeConfigDescription: String?,
            // in cents
            val challengeConfigReward: Float?,
            val challengeConfigStatus: String?,
            val challengeConfigScenario: String?,
            val challengeConfigStart: Long?,
            val challengeConfigStop: Long?,
            val start: Long?,
            val stop: Long?,
            val progress: ProgressDto?,
            val clientId: String?,
            val stageId: Int?,
            val status: String?,
            val isRewarded: Boolean?,
            val isRefunded: Boolean?,
            val rewarded: Long?,
            val refunded: Long?,
            val reward: Int?,
        ) {
            data class ProgressDto(
                val currentValue: Int?,
                val targetValue: Int?,
            )

            fun toModel(): LoyaltyChallenge? {
                /**
                 * Without a config id the item becomes null, and fetchOutput's mapNotNull drops
                 * it.
                 */
                val id = challengeConfigId ?: return null

                return LoyaltyChallenge(
                    id = id,
                    stageId = stageId ?: 1,
                    title = challengeConfigTitle ?: "",
                    description = challengeConfigDescription ?: "",
                    reward = challengeConfigReward?.let { it / 100f } ?: 0f,
                    start = Date(start ?: 0),
                    end = Date(stop ?: 0),
                    rewarded = rewarded?.let { Date(it) },
                    progress = progress?.let {
                        LoyaltyChallenge.Progress(it.currentValue ?: 0, it.targetValue ?: 0)
                    }
                )
            }
        }
    }

    companion object {
        const val DEFAULT_PAGE_LIMIT = 25
    }

    override fun getQueryParameters(input: In): Map<String, String> =
        buildMap {
            put("page", input.page.toString())
            put("limit", input.limit.toString())
            // The sort list is sent in its toString form, so listOf("a", "b") gives "[a, b]"; a
            // null list leaves the parameter out.
            input.sort?.let { put("sort", it.toString()) }
        }

    override fun fetchOutput(input: In, dto: ChallengesDto): List<LoyaltyChallenge> =
        dto.items?.mapNotNull { it?.toModel() } ?: emptyList()
}
