/*
 * Passes each value it receives to one of two receivers, picking the receiver's role from an
 * integer mode fixed at construction.
 */
package app.amount

import ua.com.soltetec.components.common.amount.EnterAmountComponent
import ua.com.soltetec.components.common.amount.EnterAmountView

internal class AmountCallbackAdapter<T : Any>(private val receiver: T, private val mode: Int): (Any) -> Unit {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any) {
		when (mode) {
			// Mode 0 sends actions to the component, and any other mode binds models to the view;
			// a receiver or value of the wrong type throws ClassCastException.
			0 -> (receiver as EnterAmountComponent).onViewAction(p1 as AmountViewAction)
			else -> (receiver as EnterAmountView).bindViewModel(p1 as AmountViewModel)
		}
	}
}
