/*
 * Wraps a payment component as a (User, User) callback, passing old and new users to onNewUser.
 */
package app.order.payment

import ua.com.soltetec.components.menu.payment.PaymentComponent
import ua.com.soltetec.models.User

class NewUserCallback(private val component: PaymentComponent) : (User, User) -> Unit {
    override fun invoke(old: User, new: User) = component.onNewUser(old, new)
}
