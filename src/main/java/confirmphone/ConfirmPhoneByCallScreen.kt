/*
 * Builds the call-confirmation component for a StateNode scope and connects it to keyed channels,
 * request executors, a name-request child and a timer. registerDefaults seeds the starting channel
 * values on the provider, including the view model that the view later renders. createComponent
 * binds the view model channel with no listener, and inflateView binds the same key again with
 * view::render and routes view actions to the component. As a result, the layout only renders
 * after inflation. The input must be a ConfirmPhoneInput, or the cast in createComponent throws.
 */
package confirmphone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import auth.ConfirmPhoneChooseMethodAlert
import auth.ConfirmPhoneFeature
import smsconfirm.ConfirmPhoneBySmsScreen
import app.auth.ui.UserOutput
import kotlin.reflect.KClass
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.requestname.RequestNameScreen
import ua.com.soltetec.api.account.auth.AuthRequest
import ua.com.soltetec.api.account.auth.ProceedRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.auth.confirm.call.ConfirmPhoneByCallComponent
import ua.com.soltetec.components.auth.confirm.call.ConfirmPhoneByCallView

class ConfirmPhoneByCallScreen(kc: KClass<*>) : InflatingViewFactory<Any?>(kc) {
    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        // Component
        val component = ConfirmPhoneByCallComponent(input as ConfirmPhoneInput)

        // Channels
        component.chanViewModel = scope.bindChannel(viewModelKey, null)
        component.chanOut = scope.bindChannel(outKey, null)
        component.chanShowOtherMethods = scope.bindChannel(ConfirmPhoneFeature.otherMethodsKey, null)

        component.stateCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
        // These are plain string keys, not derived from the component class name as the companion
        // keys are.
        component.chanUser = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null)
        component.stateFcmToken = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token", null)

        // Executors
        component.asyncAuth = scope.wrapExecutor(AuthRequest())
        component.asyncProceed = scope.wrapExecutor(ProceedRequest())

        // Children
        component.childRequestName = scope.createBinder(RequestNameScreen())
        // Output from the name request child is delivered to the component's onRequestNameOut.
        scope.bindChannel(RequestNameScreen.outKey, component::onRequestNameOut)

        // Internals
        component.timer = scope.createTimer()

        return component
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // Channels
        provider.defineChannel(ConfirmPhoneByCallViewModel(false, "", false), viewModelKey)
        provider.defineChannel(CallAgainAction, viewActionKey)

        // These defaults are for keys owned by the SMS screen and the name request screen, not for
        // this screen's own outKey.
        provider.defineChannel(UserOutput(null), ConfirmPhoneBySmsScreen.outKey)
        provider.defineChannel(Unit, RequestNameScreen.outKey)
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view = inflater.inflate(R.layout.component_confirm_phone_by_call, container, false) as ConfirmPhoneByCallView
        val c = component as ConfirmPhoneByCallComponent

        // Replaces the listenerless binding made in createComponent, so that view model updates
        // reach the view.
        c.chanViewModel = scope.bindChannel(viewModelKey, view::render)
        view.chanViewAction = scope.bindChannel(viewActionKey, c::onViewAction)

        // The alert is keyed by the same class name that the channel keys are built from.
        c.chooseConfirmMethodAlert = ConfirmPhoneChooseMethodAlert(view.context, scope, ConfirmPhoneByCallComponent::class.java.name)

        return view
    }

    companion object {
        /**
         * Keys derive from the component class name, for example
         * "ua.com.soltetec.components.auth.confirm.call.ConfirmPhoneByCallComponent_view_model".
         * Renaming or moving the class changes every key.
         */
        @JvmField val viewModelKey = "${ConfirmPhoneByCallComponent::class.java.name}_view_model"
        @JvmField val viewActionKey = "${ConfirmPhoneByCallComponent::class.java.name}_view_action"
        @JvmField val outKey = "${ConfirmPhoneByCallComponent::class.java.name}_out"

    }
}
