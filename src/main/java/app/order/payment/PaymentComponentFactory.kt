/*
 * Builds the payment screen in three steps. registerDefaults gives every channel a starting value.
 * createComponent wires a PaymentComponent to shared channels, six child screens, a timer, two
 * request executors and the user channel. createView connects a PaymentView2 to that same
 * component. Child results return to the component through PaymentFunctionReference objects told
 * apart by an index, and the two VIEW_ keys carry actions from the view and view models back to
 * it.
 */
package app.order.payment

import android.content.Context
import android.view.View
import app.payment2.AddCardFeature
import app.payment2.AddCardOut
import addpromo.AddPromoFactory
import addpromo.AddPromoView
import addpromo.PromoOutput
import alert.AlertComponentFactory
import alert.AlertOut
import obsaren.PaymentAlertOutput
import obsaren.PaymentMethodsAlertFactory
import app.cashback.ui.CashbackFeature
import app.cashback.ui.CashbackView2
import app.core3.ActionKeys as ChannelKeys
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import app.payment.details.ExitState
import app.payment.details.PaymentDetailsFactory
import app.payment.details.PaymentDetailsView
import obrorix.ObroRixBuilder
import obrorix.ObroRixScreen
import ua.com.soltetec.api.PaymentDefaultRequest
import ua.com.soltetec.api.PaymentRequest
import ua.com.soltetec.components.menu.payment.PaymentComponent

class PaymentComponentFactory : ViewFactory<Any>(PaymentView2::class) {
    /**
     * Every child output key seeded here is bound again in createComponent, this time to a
     * component handler.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(PaymentEventSubmit.INSTANCE, VIEW_ACTION_KEY)
        provider.defineChannel(EditPaymentMode(), VIEW_MODEL_KEY)

        provider.defineChannel(Unit, ObroRixBuilder.outKey)
        provider.defineChannel(ExitState(false), PaymentDetailsFactory.keyOut)
        provider.defineChannel(PromoOutput(null), AddPromoFactory.outKey)
        provider.defineChannel(AddCardOut(), AddCardFeature.outKey)
        provider.defineChannel(Unit, CashbackFeature.outKey)
        provider.defineChannel(AlertOut(), AlertComponentFactory.dialogOutChannelKey)
        provider.defineChannel(PaymentAlertOutput(), PaymentMethodsAlertFactory.outKey)
    }


    override fun createComponent(scope: StateNode, input: Any): PaymentComponent {
        // Input must be a PaymentSummary such as EditMode; any other type throws
        // ClassCastException here.
        val key = input as PaymentSummary
        val model = PaymentComponent(key)
        model.chanOut = scope.bindChannel(OUT_KEY, null)
        model.chanPromoCodeAdded = scope.bindChannel(ChannelKeys.PROMO_CODE_ADDED, null)
        model.chanMainActions = scope.bindChannel(ChannelKeys.MAIN_ACTIONS, null)
        model.chanGlobalPayment = scope.bindChannel(ChannelKeys.GLOBAL_PAYMENT, null)
        model.chanPaymentsChanged = scope.bindChannel(ChannelKeys.PAYMENTS_CHANGED, null)


        model.childPromoCodeDetails = scope.createBinder(ObroRixBuilder(ObroRixScreen::class))
        // Each child's output gets a PaymentFunctionReference on the model with its own index, 0
        // through 5; only the alert child uses an inline lambda instead.
        scope.bindChannel(ObroRixBuilder.outKey,
            PaymentFunctionReference(model, 0))

        model.childCashbackDetails = scope.createBinder(CashbackFeature(CashbackView2::class))
        scope.bindChannel(CashbackFeature.outKey,
            PaymentFunctionReference(model, 1))

        model.childPaymentMethodDetails = scope.createBinder(PaymentDetailsFactory(PaymentDetailsView::class))
        scope.bindChannel(PaymentDetailsFactory.keyOut,
            PaymentFunctionReference(model, 2))

        model.childAddCard = scope.createBinder(AddCardFeature())
        scope.bindChannel(AddCardFeature.outKey,
            PaymentFunctionReference(model, 3))

        model.childAddPromoCode = scope.createBinder(AddPromoFactory(AddPromoView::class))
        scope.bindChannel(AddPromoFactory.outKey,
            PaymentFunctionReference(model, 4))


        // The class name given to the alert factory is the same value compared against componentId
        // in the handler below, which is how results of this component's alerts are recognised.
        model.childAlert =
            scope.createBinder(AlertComponentFactory(PaymentComponent::class.java.name))
        scope.bindChannel<AlertOut>(AlertComponentFactory.dialogOutChannelKey) { out ->
            // Only results of alerts opened by this component are handled.
            if (out.componentId == PaymentComponent::class.java.name) model.onAlertChildOut(out)
        }


        model.childAttractivePaymentMethodsAlert = scope.createBinder(PaymentMethodsAlertFactory())
        scope.bindChannel(PaymentMethodsAlertFactory.outKey,
            PaymentFunctionReference(model, 5))


        model.timer = scope.createTimer()

        // A Boolean read from a root-level key is passed into PaymentRequest as its configuration.
        val config = scope.bindChannel<Boolean>(
            "STATIC_PREFIX_ROOT_BUILDER_is_google_play_allowed", null
        )
        model.asyncPayment = scope.wrapExecutor(PaymentRequest(config))

        model.asyncPaymentDefault = scope.wrapExecutor(PaymentDefaultRequest())

        // User changes reach the component as an old and a new value through onNewUser.
        model.stateUser = scope.observeChannel(
            "STATIC_PREFIX_ROOT_BUILDER_chan_user",
            NewUserCallback(model)
        )

        return model
    }

    override fun createView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        context: Context
    ): View {
        // The cast assumes the component came from createComponent above; any other adapter type
        // throws here.
        component as PaymentComponent

        val view: PaymentView2 = PaymentView2(context)

        // View actions go to the component through index 6, and the component's view models reach
        // the view through index 7.
        view.chanViewAction =
            scope.bindChannel(VIEW_ACTION_KEY,
                PaymentFunctionReference(component, 6))

        component.chanViewModel =
            scope.bindChannel(VIEW_MODEL_KEY,
                PaymentFunctionReference(view, 7))

        return view
    }


    companion object {
        /**
         * Keys are built from the factory's fully qualified class name, so they do not collide
         * with keys that other factories build the same way.
         */
        val VIEW_MODEL_KEY = "${PaymentComponentFactory::class.java.name}_view_model"

        val VIEW_ACTION_KEY = "${PaymentComponentFactory::class.java.name}_view_action"

        val OUT_KEY = "${PaymentComponentFactory::class.java.name}_out"

    }
}
