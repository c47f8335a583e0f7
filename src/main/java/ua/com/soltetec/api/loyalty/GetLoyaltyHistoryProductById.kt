/*
 * Loads one loyalty history product by shop order id and converts the nested product DTO to the
 * model, returning null when the response has no product.
 */
package ua.com.soltetec.api.loyalty

import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.loyalty.LoyaltyProduct

class GetLoyaltyHistoryProductById :
    ApiRequestGet<GetLoyaltyHistoryProductById.In, LoyaltyProduct, GetLoyaltyHistoryProductById.ProductByIdDto>(
        path = "api/client/shop/history/%s",
        dtoClass = ProductByIdDto::class
    ) {

    /**
     * Set only in getQueryParameters, so overridePath throws UninitializedPropertyAccessException
     * if read before that call.
     */
    private lateinit var finalPath: String

    override fun fetchOutput(
        input: GetLoyaltyHistoryProductById.In,
        dto: ProductByIdDto
    ): LoyaltyProduct? = dto.product?.toModel()

    // Builds the request path with the order id before the request is sent
    override fun getQueryParameters(input: In): Map<String, String> {
        // Example: order id "A1" gives "api/client/shop/history/A1".
        finalPath = path.format(input.shopOrderId)
        return super.getQueryParameters(input)
    }

    override fun overridePath(): String? = finalPath


    data class In(
        val shopOrderId: String
    )

    data class ProductByIdDto(val product: GetLoyaltyProducts.ProductDto?)

}
