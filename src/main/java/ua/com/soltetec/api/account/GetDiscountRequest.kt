/*
 * Fetches the client's invite code and referral reward terms with a GET request and maps the
 * decoded DiscountDto to a Discount model.
 */
package ua.com.soltetec.api.account

import app.garrono.CurrencyLookup
import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.Discount

class GetDiscountRequest : ApiRequestGet<Unit, Discount, GetDiscountRequest.DiscountDto>(
    path = "api/v1/client/account/inviteCode",
    dtoClass = DiscountDto::class
) {
    @Keep
    data class DiscountDto(
        val code: String? = "",
        val rewardsAvailable: Boolean?,
        val rewardsCurrency: String?,
        val refererReward: Double?,
        val refereeReward: Double?,
        val refererCountOrders: Int?,
        val refererCountDays: Int?,
    ) {
        /**
         * Each nullable field falls back to a default, so the model never holds nulls: the code
         * becomes an empty string, availability becomes false and the rewards and counts become
         * zero. The currency text goes through CurrencyLookup, and the referer fields map to
         * yourGet and friendOrdersQty/friendDaysQty while the referee reward maps to friendGet.
         */
        fun toModel() = Discount(
            code = code.orEmpty(),
            rewardsAvailable = rewardsAvailable ?: false,
            rewardsCurrency = CurrencyLookup.findCurrency(rewardsCurrency.orEmpty()),
            yourGet = refererReward ?: 0.0,
            friendGet = refereeReward ?: 0.0,
            friendOrdersQty = refererCountOrders ?: 0,
            friendDaysQty = refererCountDays ?: 0
        )
    }

    override fun fetchOutput(input: Unit, dto: DiscountDto) = dto.toModel()
}
