/*
 * Describes a client's balance, debts, payment methods and last refill.
 */
package ua.com.soltetec.models

import androidx.annotation.Keep
import ua.com.soltetec.countrydata.Currency

@Keep
data class ClientBalance(
    val total: Double = 0.0,
    val currency: Currency = Currency(),
    val orderDebt: List<OrderDebt> = listOf(),
    val paymentTypes: List<PaymentMethod> = listOf(),
    val lastRefillTransaction: LastRefillTransaction?,
    val isCardPaymentEnabled: Boolean = true,
)
