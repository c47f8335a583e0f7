/*
 * Describes a welcome promo code for one country and city, with EMPTY as the value meaning no
 * code: -1 numbers, blank strings, a null maxValue and Date(0).
 */
package ua.com.soltetec.models.promo

import java.util.Date
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.PromoCode

data class WelcomePromoCode(
    val type: PromoCode.Type,
    val countryId: Int,
    val cityId: Int,
    val value: Double,
    val maxValue: Double?,
    val currency: Currency,
    val trips: Int,
    val endTime: Date,
    val title: String,
    val name: String,
    val description: String
) {

    companion object {
        val EMPTY = WelcomePromoCode(
            PromoCode.Type.FIXED,
            -1,
            -1,
            -1.0,
            null,
            Currency.DEFAULT,
            -1,
            Date(0),
            "",
            "",
            ""
        )
    }

    /**
     * Emptiness is data-class equality with EMPTY, so a code that differs from EMPTY in any field
     * counts as non-empty.
     */
    val isEmpty get() = this == EMPTY
    val isNotEmpty get() = this != EMPTY
}
