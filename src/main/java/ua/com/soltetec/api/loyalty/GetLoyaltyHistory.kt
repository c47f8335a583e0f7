package ua.com.soltetec.api.loyalty

import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.loyalty.LoyaltyHistory
import java.util.Date

class GetLoyaltyHistory : ApiRequestGet<GetLoyaltyHistory.In, List<LoyaltyHistory>, GetLoyaltyHistory.LoyaltyHistoryListDto>(
        path = "api/client/shop/history",
        dtoClass = LoyaltyHistoryListDto::class
) {

    /**
     * Defaults ask for page 0 with DEFAULT_PAGE_LIMIT (25) entries per page.
     */
    data class In(val page: Int = 0, val limit: Int = DEFAULT_PAGE_LIMIT)

    data class LoyaltyHistoryListDto(val items: List<LoyaltyHistoryDto?>?) {
        data class LoyaltyHistoryDto(
                val type: LoyaltyHistory.Type?,
                val title: String?,
                val subTitle: String?,
                val productId: String?,
                val shopOrderId: String?,
                val challengeConfigId: String?,
                val stageId: Int?,
                val amount: Int?,
                val balance: Int?,
                val created: Long?
        )
    }

    companion object {
        const val DEFAULT_PAGE_LIMIT = 25
    }

    // Entries without a type are skipped; amounts come in hundredths
    override fun fetchOutput(input: In, dto: LoyaltyHistoryListDto): List<LoyaltyHistory> = dto.items?.mapNotNull {
        // A missing creation time becomes Date(0), a missing amount counts as 0, and missing texts
        // become empty strings. Example: amount 250 gives 2.5f. A null items list yields an
        // empty list.
        LoyaltyHistory(
            type = it?.type ?: return@mapNotNull null,
            created = Date(it.created ?: 0L),
            amount = (it.amount ?: 0) / 100f,
            title = it.title ?: "",
            subTitle = it.subTitle ?: "",
            productId = it.productId,
            shopOrderId = it.shopOrderId,
            product = null,
            challengeId = it.challengeConfigId,
            challengeStageId = it.stageId,
            challenge = null
        )
    } ?: emptyList()

    /**
     * Both parameters are always sent, even when they hold the defaults.
     */
    override fun getQueryParameters(input: In): Map<String, String> = buildMap {
        this["page"] = input.page.toString()
        this["limit"] = input.limit.toString()
    }

}
