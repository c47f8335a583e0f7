/*
 * Action sent when a store card is tapped, carrying its product.
 */
package app.ui.products

import ua.com.soltetec.models.loyalty.LoyaltyProduct

data class OnProductClick(val product: LoyaltyProduct) : StoreViewAction()
