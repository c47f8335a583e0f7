/*
 * Screen input holding an optional order id and template; toString prints In(...).
 */
package app.tripdetails

import ua.com.soltetec.models.Template

data class TripDetailsInput(
    val orderId: Long? = null,
    val template: Template? = null
) {
    override fun toString(): String = "In(orderId=$orderId, template=$template)"
}
