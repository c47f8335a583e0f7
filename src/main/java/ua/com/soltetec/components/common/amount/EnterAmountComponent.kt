/*
 * Holds the state of an amount entry screen and turns view actions into either a new view model or
 * a screen result. On attach it builds the first AmountViewModel from the AmountInput. Typed text,
 * increment and decrement all go through updateAmount, which bounds the value before
 * updateAmountState recomputes which step buttons are enabled. Back and confirm write an
 * AmountOutput to chanOut instead, and confirm reads the amount currently held in chanViewModel.
 * Both channels are lateinit and are cast to a concrete Channel2 type on each use, so they must be
 * assigned before onAttached or any action.
 */
package ua.com.soltetec.components.common.amount

import app.amount.AmountViewAction
import app.amount.AmountInput
import app.amount.AmountOutput
import app.amount.AmountViewModel
import app.amount.BackAction
import app.amount.ConfirmAction
import app.amount.DecrementAction
import app.amount.IncrementAction
import app.amount.OnInputAction
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ViewLifecycleAdapter

class EnterAmountComponent(private val input: AmountInput) : ViewLifecycleAdapter() {

    /**
     * Carries the AmountViewModel; each update lambda here maps the current value it to the next
     * one.
     */
    lateinit var chanViewModel: ChanViewAction<Any>
    /**
     * Receives the AmountOutput that ends the screen, either a default one on back or the
     * confirmed amount.
     */
    lateinit var chanOut: ChanViewAction<Any>

    override fun onAttached() {
        super.onAttached()
        (chanViewModel as Channel2<AmountViewModel>).update {
            onAttachedState(this, it)
        }
    }

    fun onViewAction(action: AmountViewAction) {
        when (action) {
            is BackAction -> (chanOut as Channel2<AmountOutput>).update {
                onViewActionReset(it)
            }

            is ConfirmAction -> (chanOut as Channel2<AmountOutput>).update {
                onViewActionAmount(this, it)
            }

            is OnInputAction -> updateAmount(action.value.toDoubleOrNull())
            is DecrementAction -> {
                // When no amount is set yet, the step is taken from 0.0.
                val currentValue = (chanViewModel as Channel2<AmountViewModel>).value.amount ?: 0.0
                updateAmount(currentValue - input.step)
            }

            is IncrementAction -> {
                // Example: with no amount and step 0.5, the first increment requests 0.5.
                val currentValue = (chanViewModel as Channel2<AmountViewModel>).value.amount ?: 0.0
                updateAmount(currentValue + input.step)
            }
        }
    }

    /**
     * Bounds the requested amount and calls itself again with the bounded value, so every stored
     * amount goes through the same button-state recalculation.
     */
    private fun updateAmount(newAmount: Double?) {
        // Null comes from text that is empty or not a number, and it clears the amount instead of
        // keeping the last one.
        if (newAmount == null) {
            (chanViewModel as Channel2<AmountViewModel>).update {
                clearAmountState(it)
            }
            return
        }
        // A negative amount falls back to one step, anything above the maximum is clamped to it
        if (newAmount < 0) {
            updateAmount(input.step)
            return
        }
        // Example: with maxAmount 100 and step 1, a typed 150 becomes 100, and increment is then
        // disabled because 101 exceeds 100.
        if (newAmount > input.maxAmount) {
            updateAmount(input.maxAmount)
            return
        }
        (chanViewModel as Channel2<AmountViewModel>).update {
            updateAmountState(newAmount, this, it)
        }
    }

    companion object {
        /**
         * Ignores the incoming state and builds the view model from input alone; initAmount is
         * shown as given, without the bounds that updateAmount applies.
         */
        private fun onAttachedState(component: EnterAmountComponent, state: AmountViewModel): AmountViewModel {
            with(component.input) {
                // A step with a fractional part makes the field accept decimals: 0.5 > 0 gives
                // true, while 1.0 > 1 gives false.
                val isDecimal = step > step.toInt()
                val amount = initAmount ?: 0.0
                // Decrement stays enabled only if one more step keeps the amount strictly above
                // zero; amount 1.0 with step 1.0 gives 0.0, so it is disabled. Increment may reach
                // maxAmount exactly.
                val decrementEnabled = amount - step > 0.0
                val incrementEnabled = amount + step <= maxAmount
                return AmountViewModel(
                    component.input.title,
                    component.input.additionalInfo,
                    initAmount,
                    isDecimal,
                    decrementEnabled = decrementEnabled,
                    incrementEnabled = incrementEnabled
                )
            }
        }

        private fun onViewActionAmount(component: EnterAmountComponent, output: AmountOutput): AmountOutput {
            val amount = (component.chanViewModel as Channel2<AmountViewModel>).value.amount
            // A zero amount is confirmed as null, the same as no amount.
            val confirmedAmount = if (amount == 0.0) null else amount
            return AmountOutput(false, confirmedAmount)
        }

        internal fun clearAmountState(viewModel: AmountViewModel): AmountViewModel {
            // Turns decrement off and increment on whatever the step and maxAmount are.
            return viewModel.copy(amount = null, incrementEnabled = true, decrementEnabled = false)
        }

        private fun updateAmountState(
            amount: Double,
            component: EnterAmountComponent,
            state: AmountViewModel
        ): AmountViewModel {
            // Same button rules as onAttachedState, applied to the already bounded amount.
            val decrementEnabled = (amount - component.input.step) > 0.0
            val incrementEnabled = (amount + component.input.step) <= component.input.maxAmount
            return state.copy(
                amount = amount,
                decrementEnabled = decrementEnabled,
                incrementEnabled = incrementEnabled
            )
        }

        internal fun onViewActionReset(output: AmountOutput): AmountOutput {
            // Ignores the current output and returns a default AmountOutput.
            return AmountOutput()
        }

    }
}
