/*
 * Fetches one stage of a loyalty challenge by challenge id and stage number, and converts the
 * returned challenge to the app model, or gives null when the response has none.
 */
package ua.com.soltetec.api.loyalty

import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.loyalty.LoyaltyChallenge

class GetLoyaltyChallengeById :
    ApiRequestGet<GetLoyaltyChallengeById.In, LoyaltyChallenge, GetLoyaltyChallengeById.ChallengeByIdDto>(
        "api/client/challenge/%s/stage/%s",
        ChallengeByIdDto::class
    ) {

    private lateinit var finalPath: String

    override fun fetchOutput(input: In, dto: ChallengeByIdDto): LoyaltyChallenge? {
        return dto.challenge?.toModel()
    }

    override fun getQueryParameters(input: In): Map<String, String> {

        // The path is filled in here, so this must run before overridePath; for example, challenge
        // "c1" and stage 2 give api/client/challenge/c1/stage/2.
        finalPath = String.format(path, input.challengeId, input.stageId.toString())
        return super.getQueryParameters(input)

    }

    override fun overridePath() = finalPath

    data class In(
        val challengeId: String,
        val stageId: Int
    )

    data class ChallengeByIdDto(
        val challenge: GetLoyaltyChallenges.ChallengesDto.ChallengeDto?
    )

}
