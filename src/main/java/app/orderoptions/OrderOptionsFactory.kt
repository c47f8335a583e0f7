package app.orderoptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import customalert.CustomAlertFactory
import customalert.Out
import ixdalin.IxdaLinBuilder
import ixdalin.PassengerOut
import orderupdate.EditOrderService
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsComponent
import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsView

/**
 * Sets up the order options screen: its channels, the alert and passenger children, and, for an
 * order already in progress, the service that sends the changed options.
 */
class OrderOptionsFactory : InflatingViewFactory<OrderOptionsIn>(OrderOptionsView::class) {

    companion object {
        private val name = OrderOptionsFactory::class.java.name
        val viewModelKey = "${name}_view_model"
        val viewActionKey = "${name}_view_action"

        /** Key of the channel that carries [OrderOptionsOut] to the parent. */
        fun outputKey(): String = "${name}_out"
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(OrderOptionsViewModel(), viewModelKey)
        provider.defineChannel(OptionsNoopHandler.instance, viewActionKey)
        provider.defineChannel(PassengerOut(), "STATIC_PREFIX_IxdaLinBuilder_out")
    }

    override fun createComponent(scope: StateNode, input: OrderOptionsIn): ViewLifecycleAdapter =
        OrderOptionsComponent(input).also { component ->
            component.chanOut = scope.bindChannel(outputKey(), null)
            // Only an order in progress sends its options through the edit service, which the
            // driver wait screen registers.
            if (input.isActiveOrder) {
                component.editOrderService = scope.getService(EditOrderService::class)
            }
            val tag = OrderOptionsComponent::class.java.name
            component.childCustomAlert = scope.createBinder(CustomAlertFactory(tag))
            scope.bindChannel(CustomAlertFactory.outKey) { out: Out ->
                if (out.componentId == tag) component.onCustomAlertOut(out)
            }
            component.childIxdaLin = scope.createBinder(IxdaLinBuilder())
            scope.bindChannel("STATIC_PREFIX_IxdaLinBuilder_out") { out: PassengerOut -> component.onIxdaLinOut(out) }
        }

    override fun inflateView(
        node: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View =
        (inflater.inflate(R.layout.component_order_options, container, false) as OrderOptionsView).also { view ->
            val options = component as OrderOptionsComponent
            view.chanViewAction = node.bindChannel(viewActionKey, options::onViewAction)
            options.chanViewModel = node.bindChannel(viewModelKey, view::bindViewModel)
        }
}
