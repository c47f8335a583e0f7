/*
 * Builds the payment alert and wires it to its component through keyed channels on a StateNode.
 * createComponent builds the component from the input and binds its output channel.
 * registerDefaults seeds the view-action channel with NoAction and the view-model channel with a
 * default ViewModel. createView binds the view-model channel to the alert's onRender and the
 * view-action channel to the component's onViewAction. The component given to createView must be
 * an AttractivePaymentMethodsComponent, or the cast throws.
 */
package obsaren

import obsaren.PaymentSheetViewModel as ViewModel
import android.content.Context
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory
import ua.com.soltetec.components.common.alert.payments.AttractivePaymentMethodsComponent

class PaymentMethodsAlertFactory :
    ViewFactory<PaymentAlertInput>(
        AttractivePaymentMethodsAlert::class
    ) {

    override fun createComponent(scope: StateNode, input: PaymentAlertInput): AttractivePaymentMethodsComponent {
        val component = AttractivePaymentMethodsComponent(input)
        component.chanOut = scope.bindChannel(outKey, null)
        return component
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(NoAction, viewActionKey)
        provider.defineChannel(ViewModel(), viewModelKey)
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): AttractivePaymentMethodsAlert {
        val component = component as AttractivePaymentMethodsComponent
        val view = AttractivePaymentMethodsAlert(context)
        // Index 0 makes the adapter pass each model to view.onRender.
        component.chanViewModel = scope.bindChannel(
            viewModelKey,
            ViewReferenceAdapter(view, 0)
        )
        // Index 1 sends actions to component.onViewAction. The alert writes to this channel when
        // it is dismissed.
        view.chanViewAction = scope.bindChannel(
            viewActionKey,
            ViewReferenceAdapter(component, 1)
        )
        return view
    }

    companion object {
        /**
         * Each key is prefixed with this factory's class name, which keeps the three keys apart
         * from each other.
         */
        val viewModelKey = PaymentMethodsAlertFactory::class.java.name + "_view_model"
        val viewActionKey = PaymentMethodsAlertFactory::class.java.name + "_view_action"
        val outKey = PaymentMethodsAlertFactory::class.java.name + "_out"
    }
}
