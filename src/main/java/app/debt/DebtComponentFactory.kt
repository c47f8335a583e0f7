/*
 * Builds the debt screen: a DebtComponent wired to debt, refill and wallet executors, plus a
 * DebtView inflated from component_debt. registerDefaults seeds the view-model, view-action and
 * add-card channels with default values. createComponent binds the component to the user and
 * add-card channels. inflateView links view and component both ways, but only when the component
 * is a DebtComponent. Each receiver is a DebtReceiverFunction whose kind selects the method it
 * calls.
 */
package app.debt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core2.GooglePayExecutor
import app.core2.WalletRepository
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.payment2.AddCardFeature
import app.payment2.AddCardOut
import ua.com.soltetec.api.GetDebtRequest
import ua.com.soltetec.api.RefillDebtRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.debt.DebtComponent
import ua.com.soltetec.components.orders.create.debt.DebtView

class DebtComponentFactory : InflatingViewFactory<Unit>(DebtView::class) {

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The default is an empty DebtScreenState, and kind 3 casts every value on this channel to
        // DebtScreenState, so any other type throws ClassCastException.
        provider.defineChannel(DebtScreenState(), chanViewModelKey)
        provider.defineChannel(EmptyViewAction, chanViewActionKey)
        provider.defineChannel(AddCardOut(), AddCardFeature.outKey)
    }

    override fun createComponent(scope: StateNode, input: Unit): ViewLifecycleAdapter {
        return DebtComponent().apply {
            this.asyncDebt = scope.wrapExecutor(GetDebtRequest(scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_is_google_play_allowed", null)))

            this.asyncRefillDebt =
                scope.wrapExecutor(RefillDebtRequest())

            this.asyncWallet = scope.wrapExecutor(GooglePayExecutor(scope.getService(WalletRepository::class)))

            this.chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)

            this.chanOut = scope.bindChannel(chanOutKey, null)

            // Kind 0 casts each value to User and calls onUserChanged; the add-card binding below
            // uses kind 1 for finishAddCard.
            scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", DebtReceiverFunction(this, 0))

            this.childAddCard = scope.createBinder(
                AddCardFeature()
            )
            scope.bindChannel(AddCardFeature.outKey, DebtReceiverFunction(this, 1))

        }
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        return (inflater.inflate(R.layout.component_debt, container, false) as DebtView).also { v ->

            if (component is DebtComponent) {
                // Kind 2 sends view actions to the component, and kind 3 below sends screen states
                // back to the view's update.
                v.chanViewAction = scope.bindChannel(chanViewActionKey, DebtReceiverFunction(component, 2))

                component.chanViewModel = scope.bindChannel(chanViewModelKey, DebtReceiverFunction(v, 3))
            }
        }
    }

    companion object {
        /**
         * In this package the key reads app.debt.DebtComponentFactory_chan_viewModel; the three
         * keys differ only by suffix.
         */
        val chanViewModelKey = "${DebtComponentFactory::class.java.name}_chan_viewModel"
        val chanViewActionKey = "${DebtComponentFactory::class.java.name}_chan_viewAction"
        val chanOutKey = "${DebtComponentFactory::class.java.name}_chan_out"
    }
}
