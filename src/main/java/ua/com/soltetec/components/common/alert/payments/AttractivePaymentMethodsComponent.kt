/*
 * Feeds a payment method sheet from its input and reports the outcome on chanOut. onAttached fills
 * the view model once; after that, back and view actions emit a PaymentAlertOutput that is empty
 * for a cancel and carries the chosen method otherwise.
 */
package ua.com.soltetec.components.common.alert.payments

import app.mvi.ChanViewAction
import app.mvi.Channel2 as StateChannel
import app.mvi.ViewLifecycleAdapter
import obsaren.LeavePaymentMethod
import obsaren.PaymentAlertInput
import obsaren.PaymentAlertOutput
import obsaren.PaymentSheetViewModel
import obsaren.NoAction
import obsaren.ViewAction as PaymentViewAction
import obsaren.SelectPaymentMethod
import kotlinx.collections.immutable.toPersistentList

class AttractivePaymentMethodsComponent(private val input: PaymentAlertInput) : ViewLifecycleAdapter() {

	lateinit var chanOut : ChanViewAction<PaymentAlertOutput>
	lateinit var chanViewModel : ChanViewAction<PaymentSheetViewModel>

	override fun onAttached() {
		super.onAttached()
		(chanViewModel as StateChannel<PaymentSheetViewModel>).update {
			it.copy(
				isCancelable = input.isCancelable,
				title = input.title.toImmutable(),
				description = input.description.toImmutable(),
				selectedPaymentMethod = input.selectedPaymentMethod,
				availablePaymentMethods = input.availablePaymentMethods.toPersistentList(),
			)
		}
	}

	override fun onBack(): Boolean {
		// A non-cancelable sheet emits nothing on back, yet the method still returns true.
		if (input.isCancelable) (chanOut as StateChannel<PaymentAlertOutput>).update { PaymentAlertOutput() }
		return true
	}

	fun onViewAction(action : PaymentViewAction){
		when(action){
			// NoAction follows the same cancelable rule as back, emitting a default output only
			// when the input allows cancelling.
			NoAction -> onBack()

			is LeavePaymentMethod ->
				(chanOut as StateChannel<PaymentAlertOutput>).update { PaymentAlertOutput(selectedPaymentMethod = action.paymentMethod) }
			is SelectPaymentMethod ->
				(chanOut as StateChannel<PaymentAlertOutput>).update { PaymentAlertOutput(selectedPaymentMethod = action.paymentMethod) }
		}
	}
}
