/*
 * Payment summary built from a city id and a currency, which reports cityId as its amount.
 */
package app.order.payment

import ua.com.soltetec.countrydata.Currency

data class EditMode(val cityId: Int, override val currency: Currency) : PaymentSummary() {
    override val amount: Int
        get() = cityId
}
