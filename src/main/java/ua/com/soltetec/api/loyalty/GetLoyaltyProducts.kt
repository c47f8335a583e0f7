package ua.com.soltetec.api.loyalty

import app.garrono.CurrencyLookup
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import ua.com.soltetec.models.order.PaymentType

/**
 * GET request to the client shop product endpoint: In becomes query parameters, the response is
 * read as ProductsDto, and fetchOutput maps it to LoyaltyProduct models.
 */
class GetLoyaltyProducts : ApiRequestGet<GetLoyaltyProducts.In, List<LoyaltyProduct>, GetLoyaltyProducts.ProductsDto>("api/client/shop/product", ProductsDto::class) {

    companion object {
        /**
         * Page size used when In is built without an explicit limit.
         */
        const val DEFAULT_PAGE_LIMIT = 25
    }

    /**
     * sort is sent as its List.toString form, so listOf("price", "asc") becomes "[price, asc]";
     * when sort is null the parameter is left out.
     */
    override fun getQueryParameters(input: In): Map<String, String> {
        return buildMap<String, String> {
            this["page"] = input.page.toString()
            this["limit"] = input.limit.toString()
            input.sort?.let { this["sort"] = it.toString() }
        }
    }

    override fun fetchOutput(input: In, dto: ProductsDto): List<LoyaltyProduct> {
        // A missing items list gives an empty result, and null entries and products that toModel
        // rejects are dropped, so the list can be shorter than the page limit.
        return dto.items?.mapNotNull { loyaltyProductDto ->
            loyaltyProductDto?.toModel()
        } ?: emptyList()
    }

    /**
     * Defaults request the first page (index 0) of DEFAULT_PAGE_LIMIT items with no sort.
     */
    data class In(
        val page: Int = 0,
        val limit: Int = DEFAULT_PAGE_LIMIT,
        val sort: List<String>? = null,
    )

    data class ProductsDto(
        val items: List<ProductDto?>?
    )

    data class ProductDto(
        val id: String?,
        val partnerId: Int?,
        val title: String?,
        val description: String?,
        val comment: String?,
        val image: String?,
        val thumbnail: String?,
        val currencyCode: String?,
        val price: Float?,
        val start: Long?,
        val stop: Long?,
        val country: String?,
        val cityIds: List<Int>?,
        val qty: Int?,
        val type: LoyaltyProduct.Type?,
        val typeSpecific: TypeSpecificDto?,
        val isDeleted: Boolean?,
        val created: Long?,
        val updated: Long?,
        val deleted: Long?,
        val isAvailable: Boolean?,
    ) {
        /**
         * Read by toModel only when the product resolves to a Certificate.
         */
        data class TypeSpecificDto(
            val valueType: String?,
            val value: Int?,
            val maxValue: Int?,
            val trips: Int?,
            val days: Int?,
            val paymentTypes: List<PaymentType>?,
        )

        /**
         * Returns null without an id. Price is truncated to an integer and then divided by 100, so
         * 1999.7 becomes 19.99. A certificate is built only when the type is Certificate or
         * missing and typeSpecific exists. Its promo type is the first PromoCode.Type whose name
         * contains valueType, or FIXED if none matches. maxValue of 500 becomes 5.0, and zero or
         * negative becomes null.
         */
        fun toModel(): LoyaltyProduct? {
            return LoyaltyProduct(
                id = id ?: return null,
                image = ImageRequest.getUrl(image, ImageRequest.Size.ORIGINAL),
                thumbnail = ImageRequest.getUrl(thumbnail, ImageRequest.Size.ORIGINAL),
                price = price?.let { price -> price.toInt() / 100f } ?: 0f,
                title = title ?: "",
                description = description ?: "",
                type = type ?: LoyaltyProduct.Type.Certificate,
                certificate = if ((type ?: LoyaltyProduct.Type.Certificate) == LoyaltyProduct.Type.Certificate && typeSpecific != null) LoyaltyProduct.Certificate(
                    type = PromoCode.Type.entries.find { t -> t.name.contains(typeSpecific.valueType ?: "") } ?: PromoCode.Type.FIXED,
                    value = typeSpecific.value?.let { value ->
                        when (PromoCode.Type.entries.find { t -> t.name.contains(typeSpecific.valueType ?: "") } ?: PromoCode.Type.FIXED) {
                            // Fixed amounts come in hundredths, so 250 becomes 2.5.
                            PromoCode.Type.FIXED -> value / 100.0
                            // Percent values are kept unscaled, so 15 stays 15.0.
                            PromoCode.Type.PERCENT -> value.toDouble()
                        }
                    } ?: 0.0,
                    maxValue = typeSpecific.maxValue?.takeIf { it > 0 }?.div(100.0),
                    trips = typeSpecific.trips ?: 0,
                    days = typeSpecific.days ?: 0,
                    currency = currencyCode?.let { currency: String -> CurrencyLookup.findCurrency(currency) } ?: Currency.DEFAULT
                ) else null
            )
        }
    }
}
