package app.tariffs

import ua.com.soltetec.models.PromoCode

/**
 * Discount, maxDiscount, discountType and surcharge are nullable, so readers must handle null.
 */
data class TariffsState(
    val tariffs: List<Any>,
    val selectedTariff: String,
    val isMinPrice: Boolean,
    val discount: Double?,
    val maxDiscount: Double?,
    val discountType: PromoCode.Type?,
    val selectedOptions: List<Any>,
    val showCashbackInfo: Boolean ,
    val surcharge: Double?
)
