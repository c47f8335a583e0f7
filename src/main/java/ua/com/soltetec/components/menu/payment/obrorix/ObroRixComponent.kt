/*
 * Screen component that, once attached, publishes a view model carrying the input's promo code,
 * and on back emits a Unit on its output channel. Both channels are lateinit, so they must be
 * assigned before onAttached or onBack runs, or the first access throws.
 */
package ua.com.soltetec.components.menu.payment.obrorix

import androidx.compose.runtime.internal.StabilityInferred
import app.mvi.ChanViewAction
import app.mvi.ChanViewAction as Channel
import app.mvi.ViewLifecycleAdapter
import obrorix.ObroRixBackAction
import obrorix.ObroRixInput
import obrorix.ObroRixViewAction
import obrorix.ObroRixViewModel

@StabilityInferred(parameters = 0)
class ObroRixComponent(
    private val input: ObroRixInput,
) : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<ObroRixViewModel>

    lateinit var chanOut: ChanViewAction<Unit>

    override fun onAttached() {
        super.onAttached()

        (chanViewModel as Channel<ObroRixViewModel>).update {
            ObroRixViewModel(input.promoCode)
        }
    }

    override fun onBack(): Boolean {
        (chanOut as Channel<Unit>).update { Unit }
        return true
    }

    fun onViewAction(action: ObroRixViewAction) {
        when (action) {
            // The view's back action goes through onBack, so it emits the same output as a system
            // back.
            ObroRixBackAction -> onBack()
        }
    }

    companion object {
        /** The view model built from [component]'s input, as [app.loyalty.ui.LoyaltyActionHandler] maps it. */
        @JvmStatic
        fun mapOnAttached(component: ObroRixComponent, viewModel: ObroRixViewModel): ObroRixViewModel =
            ObroRixViewModel(component.input.promoCode)
        /** The output on back. */
        fun onBackUnit(unit: Unit) = Unit
    }
}
