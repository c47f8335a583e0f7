/*
 * Immutable state for the tariff picker, exposing the selected tariff and a per-tariff price
 * total.
 */
package app.tariffs

import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.Tariff
import ua.com.soltetec.models.order.Option

data class TariffViewModel(val tariffs: List<Tariff> = emptyList(),
                           val selectedTariffId: String = "",
                           val isMinPrice: Boolean = false,
                           val discount: Double? = null,
                           val maxDiscount: Double? = null,
                           val discountType: PromoCode.Type? = null,
                           val selectedOptions: List<Option> = emptyList(),
                           val showCashbackInfo: Boolean = true,
                           val paymentMethodSurcharge: Double? = null,
                           val hideHighDemandOnMain: Boolean = false) {

    /**
     * Computed once at construction, and null when no tariff has that id.
     */
    val selectedTariff = tariffs.find { it.id == selectedTariffId }

    /**
     * Sums the estimate cost, the tips unless isMinPrice is set, the cost of each tariff service
     * matching a selected option, and any surcharge. For example, cost 100, tips 10, one option
     * costing 20 and a surcharge of 5 give 135, or 125 when isMinPrice is set.
     */
    fun calculateTotalPrice(tariff: Tariff): Double {
        var totalPrice = tariff.estimate.cost
        if (!isMinPrice) totalPrice += tariff.estimate.tips
        selectedOptions.forEach {
            // An option with no matching service on this tariff adds nothing.
            val service = tariff.services.find { s -> s.id == it.id }
            service?.multiplier?.takeIf { m -> m != 0f }
            // A null or zero cost is skipped.
            service?.cost?.takeIf { c -> c != 0.0 }?.let { c ->
                totalPrice += c
            }
        }
        paymentMethodSurcharge?.let { totalPrice += it }
        return totalPrice
    }

    /**
     * Lists every constructor property under the name ViewModel.
     */
    override fun toString(): String =
        "ViewModel(tariffs=$tariffs, selectedTariffId=$selectedTariffId, isMinPrice=$isMinPrice, " +
            "discount=$discount, maxDiscount=$maxDiscount, discountType=$discountType, " +
            "selectedOptions=$selectedOptions, showCashbackInfo=$showCashbackInfo, " +
            "paymentMethodSurcharge=$paymentMethodSurcharge, hideHighDemandOnMain=$hideHighDemandOnMain)"
}
