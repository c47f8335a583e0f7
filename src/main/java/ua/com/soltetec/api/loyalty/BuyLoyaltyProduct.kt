/*
 * Buys a loyalty shop product for the client and returns the promo and shop-order ids the server
 * gives back. getBody puts the product id into the path template and keeps the result, and
 * overridePath returns that kept path. getBody therefore has to run before overridePath, or
 * reading the lateinit field throws.
 */
package ua.com.soltetec.api.loyalty

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import ua.com.soltetec.models.loyalty.LoyaltyPurchaseInfo

class BuyLoyaltyProduct() : ApiRequestPost<LoyaltyProduct, LoyaltyPurchaseInfo, BuyLoyaltyProduct.BuyLoyaltyProductDto>(
    "api/client/shop/product/%s/buy",
    BuyLoyaltyProductDto::class
) {

    private lateinit var finalPath: String

    /**
     * Missing ids become empty strings, so the result never holds nulls.
     */
    override fun fetchOutput(input: LoyaltyProduct, dto: BuyLoyaltyProductDto): LoyaltyPurchaseInfo {
        return LoyaltyPurchaseInfo(
            dto.promoId.orEmpty(),
            dto.shopOrderId.orEmpty()
        )
    }

    /**
     * For example, id 42 gives api/client/shop/product/42/buy.
     */
    override fun getBody(input: LoyaltyProduct): Map<String, String> {
        // The product id is part of the path, so the body stays empty
        finalPath = String.format(path, input.id)
        return LinkedHashMap()
    }

    override fun overridePath() = finalPath

    /**
     * A null or unknown error string maps to -1, and none of these errors shows a toast.
     */
    override fun processErrorCode(error: String?) = ErrorCode(
        errorCode = when (error) {
            "PRODUCT_IS_NOT_AVAILABLE" -> PRODUCT_IS_NOT_AVAILABLE
            "NOT_ENOUGH_BONUS_BALANCE" -> NOT_ENOUGH_BONUS_BALANCE
            else -> -1
        },
        showErrorToast = false
    )


    companion object {
        const val PRODUCT_IS_NOT_AVAILABLE = 1
        const val NOT_ENOUGH_BONUS_BALANCE = 2
    }

    data class BuyLoyaltyProductDto(
        val promoId: String?,
        val shopOrderId: String?
    )
}
