/*
 * Holds the formatted price with its currency, flags for tips, high demand and minimum price, and
 * an optional promo discount.
 */
package app.ordersearch

import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.PromoCode

data class PriceViewModel(
    val price: String,
    val hasTips: Boolean,
    val currency: Currency,
    val highDemand: Boolean,
    val isMinPrice: Boolean,
    val isAddTipsEnabled: Boolean,
    val isRemoveTipsEnabled: Boolean,
    val discount: Double?,
    val discountType: PromoCode.Type?,
)
