/*
 * Holds the state of a payment sheet. Every field has a default, so PaymentSheetViewModel() is not
 * cancelable, has empty title and description, has PaymentMethod.EMPTY selected and has an empty
 * persistent list of choices.
 */
package obsaren

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import app.session2.ImmutableStringArgs
import ua.com.soltetec.models.PaymentMethod

data class PaymentSheetViewModel(
    val isCancelable: Boolean = false,
    val title: ImmutableStringArgs = ImmutableStringArgs.EMPTY,
    val description: ImmutableStringArgs = ImmutableStringArgs.EMPTY,
    val selectedPaymentMethod: PaymentMethod = PaymentMethod.EMPTY,
    val availablePaymentMethods: ReadOnlyList<PaymentMethod> = persistentListOf()
) {
    /**
     * Prints all five fields under the label ViewModel.
     */
    override fun toString(): String =
        "ViewModel(isCancelable=$isCancelable, title=$title, description=$description, " +
            "selectedPaymentMethod=$selectedPaymentMethod, availablePaymentMethods=$availablePaymentMethods)"
}
