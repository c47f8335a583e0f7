/*
 * Screen output with an optional order, template and deleted ids. toString prints as Out(...), for
 * example Out(order=null, template=null, ...).
 */
package app.tripdetails

import ua.com.soltetec.models.Template
import ua.com.soltetec.models.order.Order

data class TripDetailsOut(
    val order: Order? = null,
    val template: Template? = null,
    val deletedOrderId: Long? = null,
    val deletedTemplateId: String? = null
) {
    override fun toString(): String =
        "Out(order=$order, template=$template, deletedOrderId=$deletedOrderId, deletedTemplateId=$deletedTemplateId)"
}
