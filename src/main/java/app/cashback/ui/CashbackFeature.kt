/*
 * Builds the cashback screen for the MVI framework. createComponent makes a CashbackComponent and
 * gives it an output channel, a user channel, request executors for fetching cashback, enabling it
 * and changing or confirming email, plus a child text-field binder. registerDefaults seeds the
 * action, model and text-field output channels with starting values. createView pairs a
 * CashbackView2 with the component, sending model updates to the view and view actions back to the
 * component. Every key except the user channel's is built from this class name.
 */
package app.cashback.ui

import android.content.Context
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory
import app.compose.layout.FieldUpdateOut
import app.compose.layout.UpdateTextFieldFactory
import kotlin.reflect.KClass
import ua.com.soltetec.api.account.CashbackRequest
import ua.com.soltetec.api.account.settings.ChangeEmailRequest
import ua.com.soltetec.api.account.settings.ConfirmEmailRequest
import ua.com.soltetec.api.account.settings.EnableCashbackRequest
import ua.com.soltetec.components.menu.payment.cashback.CashbackComponent

class CashbackFeature(kClass: KClass<*>) : ViewFactory<Unit>(kClass) {

    companion object {
        val modelKey = CashbackFeature::class.java.name + "_model"
        val actionKey = CashbackFeature::class.java.name + "_action"
        val outKey = CashbackFeature::class.java.name + "_out"
    }

    override fun createComponent(scope: StateNode, input: Unit): CashbackComponent {
        return CashbackComponent().apply {
            chanOut = scope.bindChannel(outKey, null)
            chanUser = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null)
            asyncGetCashbackInfo = scope.wrapExecutor(CashbackRequest())
            asyncEnableCashback = scope.wrapExecutor(EnableCashbackRequest())
            asyncSendEmail = scope.wrapExecutor(ChangeEmailRequest())
            asyncRequestConfirmEmail = scope.wrapExecutor(ua.com.soltetec.api.account.settings.ConfirmEmailRequest())
            childEnterEmail = scope.createBinder(UpdateTextFieldFactory())
            // Text-field output is routed to onEnterEmailOut, so email edits reach the component
            // through this binding rather than through view actions.
            scope.bindChannel<FieldUpdateOut>(UpdateTextFieldFactory.outKey, {
                onEnterEmailOut(it)
            })
        }
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(BackAction.INSTANCE, actionKey)
        provider.defineChannel(CashbackViewModel(), modelKey)
        provider.defineChannel(FieldUpdateOut(null), UpdateTextFieldFactory.outKey)
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): CashbackView2 {
        // The cast throws ClassCastException for any other component type; createComponent always
        // supplies this one.
        val component = component as CashbackComponent
        val view = CashbackView2(context)

        component.chanViewModel = scope.bindChannel<CashbackViewModel>(modelKey, {
            view.render(it)
        })
        view.chanViewAction = scope.bindChannel<CashbackAction>(actionKey, {
            component.onViewAction(it)
        })

        return view
    }
}
