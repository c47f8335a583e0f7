/*
 * Builds the order payments screen by creating the component, wiring its channels, child features
 * and async requests, and then creating its view. The view and component are connected both ways
 * through channels keyed off the factory's class name. registerDefaults gives those keys, and the
 * child features' output keys, their starting values.
 */
package app.compose.ui

import android.content.Context
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory
import app.order.payment.LambdaDispatch
import app.payment2.AddCardFeature
import app.payment2.AddCardOut
import app.payment.details.PaymentDetailsFactory
import app.payment.details.ExitState
import addpromo.AddPromoFactory
import addpromo.PromoOutput
import obrorix.ObroRixBuilder
import app.cashback.ui.CashbackFeature
import alert.AlertComponentFactory
import alert.AlertOut
import orderupdate.EditOrderService
import app.core3.ActionKeys
import kotlin.reflect.KClass
import ua.com.soltetec.api.EstimateRequest
import ua.com.soltetec.api.PaymentDefaultRequest
import ua.com.soltetec.components.orders.accepted.updates.payment.OrderPaymentsComponent

class OrderPaymentsFactory(output: KClass<*>) : ViewFactory<Any?>(output) {

    override fun createComponent(scope: StateNode, input: Any?) =
        OrderPaymentsComponent(input as OrderPaymentsInput).apply {
            // Passing null rather than a handler binds these two channels for the component to use
            // without attaching any callback of this factory.
            chanOut = scope.bindChannel(OUT_KEY, null)
            chanGlobalPayment = scope.bindChannel(ActionKeys.GLOBAL_PAYMENT, null)

            childAddCard = scope.createBinder(AddCardFeature())
            // When the add-card child emits its output, it reaches component.onFinishAddCard
            // through reference kind 0.
            scope.bindChannel(AddCardFeature.outKey, OrderPaymentsActionRef(this, 0))

            val name = OrderPaymentsComponent::class.java.name
            childAlert = scope.createBinder(AlertComponentFactory(name))
            // The same class name given to the alert factory is passed to the dispatch that
            // carries dialog results back to this component.
            scope.bindChannel(AlertComponentFactory.dialogOutChannelKey, LambdaDispatch(26, name, this))

            asyncPaymentDefault = scope.wrapExecutor(PaymentDefaultRequest())
            // The flag channel is bound once here and handed to EstimateRequest, so the estimate
            // executor reads it from that request.
            val isGooglePlayAllowed = scope.bindChannel<Boolean>("STATIC_PREFIX_ROOT_BUILDER_is_google_play_allowed", null)
            asyncEstimate = scope.wrapExecutor(EstimateRequest(isGooglePlayAllowed))
            // Any failure to look up the edit-order service leaves editOrderService null, so the
            // component must work without it.
            editOrderService = try {
                scope.getService(EditOrderService::class) as EditOrderService?
            } catch (e: Exception) {
                null
            }
        }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): OrderPaymentsView {
        // The cast relies on the adapter being the OrderPaymentsComponent built by
        // createComponent.
        val component = component as OrderPaymentsComponent
        return OrderPaymentsView(context).also { view ->
            view.chanViewAction = scope.bindChannel(VIEW_ACTION_KEY, OrderPaymentsActionRef(component, 1))
            component.chanViewModel = scope.bindChannel(VIEW_MODEL_KEY, OrderPaymentsActionRef(view, 2))
        }
    }

    /**
     * Seeds each key: ExitAction for view actions, a default view model, and empty or false
     * outputs for the child features.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(ExitAction, VIEW_ACTION_KEY)
        provider.defineChannel(OrderPaymentsViewModel(), VIEW_MODEL_KEY)
        provider.defineChannel(Unit, ObroRixBuilder.outKey)
        provider.defineChannel(ExitState(false), PaymentDetailsFactory.keyOut)
        provider.defineChannel(PromoOutput(null), AddPromoFactory.outKey)
        provider.defineChannel(AddCardOut(), AddCardFeature.outKey)
        provider.defineChannel(Unit, CashbackFeature.outKey)
        provider.defineChannel(AlertOut(), AlertComponentFactory.dialogOutChannelKey)
    }

    companion object {
        /**
         * Prefixing with the factory's class name keeps these keys distinct from other factories'
         * channel keys.
         */
        val VIEW_MODEL_KEY = OrderPaymentsFactory::class.java.name + "_view_model"
        val VIEW_ACTION_KEY = OrderPaymentsFactory::class.java.name + "_view_action"
        val OUT_KEY = OrderPaymentsFactory::class.java.name + "_out"
    }
}
