/*
 * An amount of money with its currency, both supplied by subclasses.
 */
package app.order.payment

import ua.com.soltetec.countrydata.Currency

abstract class PaymentSummary {
    abstract val amount: Int

    abstract val currency: Currency
}
