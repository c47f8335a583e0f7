/*
 * Describes one payment option the user can pick: its type, gateway, merchant, optional amount and
 * surcharge in a currency, and optional Google Pay authentication methods. The shared EMPTY
 * instance marks that no method is chosen.
 */
package ua.com.soltetec.models

import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.order.PaymentType

data class PaymentMethod(
    val id: String,
    val type: PaymentType,
    val default: Boolean,
    val cardMask: String?,
    val description: String,
    val gateway: String,
    val merchant: String,
    val value: Double?,
    val surcharge: Double?,
    val valueCurrency: Currency,
    val authMethods: List<GooglePayAuthMethods>?,
) {
    enum class GooglePayAuthMethods {
        CRYPTOGRAM_3DS, PAN_ONLY
    }

    /**
     * Relies on data-class equality, so any instance whose fields all equal those of EMPTY also
     * counts as empty.
     */
    fun isNotEmpty() = this != EMPTY

    companion object {
        val EMPTY = PaymentMethod(
            id = "",
            type = PaymentType.CASH,
            default = false,
            cardMask = null,
            description = "",
            gateway = "",
            merchant = "",
            value = null,
            surcharge = null,
            valueCurrency = Currency.DEFAULT,
            authMethods = null
        )
    }
}
