/*
 * A NewOrderAction that carries the Options for a price description.
 */
package app.neworder

import app.compose.shapes.Options

data class ShowPriceDescription(
    val options: Options
) : NewOrderAction() {
}
