/*
 * Describes a discount promo code and the payment types it may be applied to. Emptiness is judged
 * by the id alone, so EMPTY reads as absent.
 */
package ua.com.soltetec.models

import android.content.Context
import java.util.Date
import ua.com.soltetec.client.R
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.order.PaymentType

data class PromoCode(
    val id: String,
    val type: Type,
    val name: String,
    val description: String,
    val conditions: String,
    val value: Double,
    val maxValue: Double?,
    val expiry: Date,
    val trips: Int,
    val paymentTypes: List<PaymentType>,
    val currency: Currency,
) {

    fun getShowName(context: Context): String {

        // Falls back to the localized generic promo-code label when name is blank, as it is for
        // EMPTY.
        return if (name.isEmpty())
            context.getString(R.string.ui_payment_details_promoCode)
        else
            name

    }

    /**
     * An empty code is refused for any payment type, and a null pt never matches because
     * paymentTypes holds no nulls.
     */
    fun canUsePromo(pt: PaymentType?): Boolean = if (isEmpty) false else paymentTypes.contains(pt)

    fun isNotEmpty(): Boolean = id.isNotEmpty()

    val isEmpty: Boolean
        get() = id.isEmpty()


    enum class Type {
        PERCENT, FIXED
    }

    companion object {

        /**
         * Its expiry is the moment the companion object is initialized.
         */
        val EMPTY = PromoCode(
            id = "",
            type = Type.FIXED,
            name = "",
            description = "",
            conditions = "",
            value = 0.00,
            maxValue = null,
            expiry = Date(),
            trips = 0,
            paymentTypes = listOf(),
            currency = Currency.DEFAULT
        )
    }

}
