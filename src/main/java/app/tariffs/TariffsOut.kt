/*
 * Carries a chosen tariff name, an optional payment-method id and an optional passenger count.
 */
package app.tariffs

data class TariffsOut(
    val selectedTariff: String,
    val selectedTariffPaymentMethodId: String?,
    val passengers: Int?
)
