/*
 * Action carrying the name and comment entered for creating an order.
 */
package app.contactinfo

internal data class CreateOrderAction(val name: String, val comment: String) : ContactInfoAction() {
    override fun toString() = "CreateOrder(name=$name, comment=$comment)"
}
