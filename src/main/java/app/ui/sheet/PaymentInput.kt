/*
 * Value holder for the payment sheet input: the order, its optional options and the pay-to-driver
 * links. equals and hashCode are written by hand to compare every property, including the constant
 * isCancelable.
 */
package app.ui.sheet

import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.PaymentLinks

class PaymentInput(
    val payToDriverLinks: PaymentLinks,
    val order: Order,
    val orderOptions: OrderOptions?,
) {

    /**
     * This is a constant and not a constructor parameter, so it is equal in every instance and
     * never tells two inputs apart. It still feeds into the hash.
     */
    val isCancelable = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentInput) return false

        if (isCancelable != other.isCancelable) return false
        if (payToDriverLinks != other.payToDriverLinks) return false
        if (order != other.order) return false
        if (orderOptions != other.orderOptions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isCancelable.hashCode()
        result = 31 * result + payToDriverLinks.hashCode()
        result = 31 * result + order.hashCode()
        // A null orderOptions adds 0, so two inputs without options hash the same as far as this
        // field goes.
        result = 31 * result + (orderOptions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label "In" is used here rather than the class name.
        return "In(isCancelable=$isCancelable, payToDriverLinks=$payToDriverLinks, order=$order, orderOptions=$orderOptions)"
    }
}
