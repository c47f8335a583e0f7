/*
 * Immutable state rendered by the details view. The defaults, with progress hidden and EMPTY
 * method and user, are what the factory seeds on the view-model channel.
 */
package app.payment.details

import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.User

data class PaymentDetailsViewModel(
        @JvmField val showProgress: Boolean = false,
        @JvmField val paymentMethod: PaymentMethod = PaymentMethod.EMPTY,
        @JvmField val user: User = User.EMPTY
) {
    override fun toString(): String =
        "ViewModel(showProgress=$showProgress, paymentMethod=$paymentMethod, user=$user)"
}
