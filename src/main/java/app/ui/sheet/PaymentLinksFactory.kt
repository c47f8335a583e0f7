/*
 * Builds the payment links screen by creating PaymentLinksComponent and PaymentLinksAlert2, then
 * wiring them through named channels on a StateNode. createComponent links the component to its
 * output, the shared toast channel and the payment links service. registerDefaults seeds each
 * local channel with a starting value. createView then connects the channels both ways: view
 * models and component actions go to the view, and view actions go to the component. Each pair is
 * linked through a PaymentLinksFunctionRef, whose index picks the handler.
 */
package app.ui.sheet

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import orderupdate.PaymentLinksApi
import orderupdate.PaymentLinksLoader
import ua.com.soltetec.components.orders.accepted.payment.PaymentLinksComponent

class PaymentLinksFactory : ViewFactory<Any>(PaymentLinksAlert2::class) {

    /**
     * The input must be a PaymentInput; any other type throws ClassCastException here.
     */
    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        val params = input as PaymentInput
        val comp = PaymentLinksComponent(params)
        comp.chanOut = scope.bindChannel(outKey, null)
        comp.chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
        // The registered PaymentLinksApi service must be a PaymentLinksLoader, or this cast
        // throws.
        comp.paymentLinksService = scope.getService(PaymentLinksApi::class) as PaymentLinksLoader
        return comp
    }

    /**
     * Starting values: back as the view action, an empty view model, and a CopyText holding an
     * empty string.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel<PaymentLinksViewAction?>(OnBackEvent.INSTANCE, viewActionKey)
        provider.defineChannel<PaymentViewModel?>(PaymentViewModel(), viewModelKey)
        provider.defineChannel<CopyText?>(CopyText(""), componentActionKey)
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        val paymentComponent = component as PaymentLinksComponent
        val view = PaymentLinksAlert2(context)
        // Indices 0, 1 and 2 choose the bindViewModel, component-action and onViewAction branches
        // of PaymentLinksFunctionRef.
        paymentComponent.chanViewModel = scope.bindChannel(viewModelKey, PaymentLinksFunctionRef(view, 0))
        paymentComponent.chanComponentAction = scope.bindChannel(componentActionKey, PaymentLinksFunctionRef(view, 1))
        view.chanViewAction = scope.bindChannel(viewActionKey, PaymentLinksFunctionRef(paymentComponent, 2))
        return view
    }

    /**
     * Keys are prefixed with this class's name, for example
     * "app.ui.sheet.PaymentLinksFactory_view_model", so they stay distinct from the
     * PlaceSearchBuilder keys.
     */
    companion object {
        @JvmField
        val viewModelKey: String = "${PaymentLinksFactory::class.java.getName()}_view_model"

        @JvmField
        val viewActionKey: String = "${PaymentLinksFactory::class.java.getName()}_view_action"

        @JvmField
        val componentActionKey: String = "${PaymentLinksFactory::class.java.getName()}_component_action"

        @JvmField
        val outKey: String = "${PaymentLinksFactory::class.java.getName()}_out"
    }
}
