/*
 * Immutable price figures and display flags, in the given currency; discount, discountType and
 * debt are the only fields that may be null.
 */
package app.neworder

import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.PromoCode

data class PriceViewModel(
    val totalPrice: Double,
    val priceWithoutDiscount: Double,
    val hasTips: Boolean,
    val currency: Currency,
    val highDemand: Boolean,
    val isMinPrice: Boolean,
    val isAddTipsEnabled: Boolean,
    val isRemoveTipsEnabled: Boolean,
    val discount: Double?,
    val discountType: PromoCode.Type?,
    val isWelcomePromoDiscount: Boolean,
    val debt: Double?,
)
