/*
 * Wires the SMS code confirmation screen into the state tree in three steps. createComponent turns
 * the PhoneCodeState input into a component and gives it several things: the screen's own
 * channels, shared root channels for user, city and push token, the four phone and auth requests
 * wrapped by the scope, a timer, and a binder for the request-name child. registerDefaults seeds
 * the screen's channels before anything reads them. inflateView then rebinds the view-model
 * channel so each value reaches the view's render, and sends the view's actions to the component.
 * View and component meet only through channels keyed by the component's class name.
 */
package smsconfirm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.ui.OnUpdateCode
import app.auth.ui.PhoneCodeState
import app.auth.ui.PhoneViewState
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.requestname.RequestNameScreen
import kotlin.reflect.KClass
import ua.com.soltetec.api.account.auth.AuthRequest
import ua.com.soltetec.api.account.auth.ProceedRequest
import ua.com.soltetec.api.account.settings.ChangePhoneRequest
import ua.com.soltetec.api.account.settings.ConfirmPhoneRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsComponent
import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsView
import ua.com.soltetec.models.ConfirmationCode
import ua.com.soltetec.models.Phone

/**
 * Builds the SMS code confirmation screen: its component, its channels and the inflated view.
 */
class ConfirmPhoneBySmsScreen(kc: KClass<*>) : InflatingViewFactory<Any?>(kc) {

    /**
     * input must be a PhoneCodeState (login, proceed or phone change); another value throws.
     */
    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        // The cast happens before any channel is bound, so a wrong input throws before the scope
        // is touched.
        val component = ConfirmPhoneBySmsComponent(input as PhoneCodeState)
        // Bound with no listener here; inflateView binds the same key again with view::render and
        // replaces this field.
        component.chanViewModel = scope.bindChannel(viewModelKey, null)
        component.chanOut = scope.bindChannel(outKey, null)
        // These root channels are bound by fixed key strings, not derived from this class, so they
        // are shared with anything else that binds the same keys.
        component.chanUser = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null)
        component.stateCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
        component.stateFcmToken = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token", null)
        component.asyncChangePhone = scope.wrapExecutor(ChangePhoneRequest())
        component.asyncConfirmPhone = scope.wrapExecutor(ConfirmPhoneRequest())
        component.asyncAuth = scope.wrapExecutor(AuthRequest())
        component.asyncProceed = scope.wrapExecutor(ProceedRequest())
        component.timeoutTimer = scope.createTimer()
        component.childRequestName = scope.createBinder(RequestNameScreen())
        // The request-name child's output flows back through onRequestNameOut; registerDefaults
        // gives that key an initial Unit.
        scope.bindChannel(RequestNameScreen.outKey, component::onRequestNameOut)
        return component
    }

    /**
     * The screen starts idle with an empty code; the request-name child starts with Unit.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(PhoneViewState(Phone.EMPTY, false, false, false, 0, false), viewModelKey)
        provider.defineChannel(OnUpdateCode(ConfirmationCode.EMPTY), viewActionKey)
        provider.defineChannel(Unit, RequestNameScreen.outKey)
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view = inflater.inflate(R.layout.component_confirm_phone_by_sms, container, false) as ConfirmPhoneBySmsView
        val c = component as ConfirmPhoneBySmsComponent
        c.chanViewModel = scope.bindChannel(viewModelKey, view::render)
        view.chanViewAction = scope.bindChannel(viewActionKey, c::onViewAction)
        return view
    }

    companion object {
        /**
         * Keys derive from the component class name, like those of the call and Telegram screens.
         */
        @JvmField val viewModelKey = "${ConfirmPhoneBySmsComponent::class.java.name}_view_model"
        @JvmField val viewActionKey = "${ConfirmPhoneBySmsComponent::class.java.name}_view_action"
        @JvmField val outKey = "${ConfirmPhoneBySmsComponent::class.java.name}_out"
    }
}
