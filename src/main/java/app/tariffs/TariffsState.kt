/*
 * Input that OrderTariffsBuilder passes to OrderTariffsComponent: tariff list, current selection,
 * discount data, chosen options, cashback flag and surcharge, with nullable fields possibly
 * absent.
 */
package app.tariffs

import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.Tariff
import ua.com.soltetec.models.order.Option

data class TariffsState(
    val tariffs: List<Tariff>,
    val selectedTariff: String,
    val isMinPrice: Boolean,
    val discount: Double?,
    val maxDiscount: Double?,
    val discountType: PromoCode.Type?,
    val selectedOptions: List<Option>,
    val showCashbackInfo: Boolean ,
    val surcharge: Double?
)
