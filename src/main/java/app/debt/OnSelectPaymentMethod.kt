/*
 * A ViewAction that carries the id of a payment method.
 */
package app.debt

data class OnSelectPaymentMethod(val id: String) : ViewAction()
