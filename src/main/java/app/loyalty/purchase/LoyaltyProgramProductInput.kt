/*
 * Holds the arguments that open the product screen: the analytics source, the product, an optional
 * shop order id and whether the screen was opened from history.
 */
package app.loyalty.purchase

import ua.com.soltetec.models.loyalty.LoyaltyProduct

data class LoyaltyProgramProductInput(
    val analyticsFrom: String,
    val product: LoyaltyProduct?,
    val shopOrderId: String?,
    val fromHistory: Boolean,
) {
    /**
     * Used when no shop order id exists, so shopOrderId is set to null.
     */
    constructor(analyticsFrom: String, product: LoyaltyProduct, fromHistory: Boolean) : this(
        analyticsFrom,
        product,
        null,
        fromHistory
    )

    override fun toString(): String =
        "In(analyticsFrom=$analyticsFrom, product=$product, shopOrderId=$shopOrderId, fromHistory=$fromHistory)"
}
