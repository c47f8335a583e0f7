/*
 * Action carrying one product; data class equality compares that product.
 */
package app.loyalty.ui

import ua.com.soltetec.models.loyalty.LoyaltyProduct

data class OpenProductDetails(
    val loyaltyProduct: LoyaltyProduct,
) : LoyaltyAction()
