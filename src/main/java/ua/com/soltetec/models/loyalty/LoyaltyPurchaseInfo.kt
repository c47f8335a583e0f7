/*
 * Links a loyalty promo id to the shop order id of its purchase.
 */
package ua.com.soltetec.models.loyalty

data class LoyaltyPurchaseInfo(
    val promoId: String,
    val shopOrderId: String
)
