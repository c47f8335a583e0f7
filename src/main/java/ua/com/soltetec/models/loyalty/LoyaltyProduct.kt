/*
 * Describes a loyalty reward product that may carry certificate terms, with EMPTY as a placeholder
 * value that callers can detect through isNotEmpty.
 */
package ua.com.soltetec.models.loyalty

import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.PromoCode

data class LoyaltyProduct(
    val id: String,
    val image: String?,
    val thumbnail: String?,
    val price: Float,
    val title: String,
    val description: String,
    val type: Type,
    val certificate: Certificate?
) {
    /**
     * Only id is checked, so EMPTY, whose id is "", reports false even though its type is set.
     */
    fun isNotEmpty() = id.isNotEmpty()

    data class Certificate(
        val type: PromoCode.Type,
        val value: Double,
        val maxValue: Double?,
        val trips: Int,
        val days: Int,
        val currency: Currency
    )

    enum class Type {
        Certificate,
    }

    companion object {
        val EMPTY = LoyaltyProduct("", null, null, 0f, "", "", Type.Certificate, null)
    }
}
