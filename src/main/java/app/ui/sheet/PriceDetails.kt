/*
 * Price breakdown for one payment: an optional payment type, a currency and five amounts. Equality
 * checks every field, and hashCode combines the same fields, so equal objects hash alike.
 */
package app.ui.sheet

import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.order.PaymentType

class PriceDetails(
    val paymentType: PaymentType?,
    val currency: Currency,
    val fullAmount: Double,
    val tripPrice: Double,
    val addedPrice: Double,
    val discount: Double,
    val downtime: Double,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceDetails) return false

        if (paymentType != other.paymentType) return false
        if (currency != other.currency) return false
        // compareTo gives the total order over doubles rather than IEEE ==, so NaN equals NaN and
        // 0.0 differs from -0.0. Example: a fullAmount of 0.0 against -0.0 returns false here.
        // Double.hashCode follows the same rule, so hashing stays consistent with equals.
        if (fullAmount.compareTo(other.fullAmount) != 0) return false
        if (tripPrice.compareTo(other.tripPrice) != 0) return false
        if (addedPrice.compareTo(other.addedPrice) != 0) return false
        if (discount.compareTo(other.discount) != 0) return false
        if (downtime.compareTo(other.downtime) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // A null paymentType contributes 0 as the starting value.
        var result = paymentType?.hashCode() ?: 0
        result = 31 * result + currency.hashCode()
        result = 31 * result + fullAmount.hashCode()
        result = 31 * result + tripPrice.hashCode()
        result = 31 * result + addedPrice.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + downtime.hashCode()
        return result
    }

    override fun toString(): String {
        return "PriceDetails(paymentType=$paymentType, currency=$currency, fullAmount=$fullAmount, tripPrice=$tripPrice, addedPrice=$addedPrice, discount=$discount, downtime=$downtime)"
    }
}
