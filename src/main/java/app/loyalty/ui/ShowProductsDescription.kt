/*
 * Declares a loyalty action that carries the options for showing the products description.
 */
package app.loyalty.ui

import app.compose.shapes.Options as DescriptionOptions

data class ShowProductsDescription(val options: DescriptionOptions) : LoyaltyAction()
