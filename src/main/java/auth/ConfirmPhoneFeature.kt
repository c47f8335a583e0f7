/*
 * Builds the confirm-phone screen for a ConfirmPhoneInput. registerDefaults declares every channel
 * with a starting value. createComponent then builds a ConfirmPhoneComponent and binds its state
 * channels, an AuthRequest executor, a timer and four child screens (name request, SMS, call,
 * Telegram), routing each child's output back into the component. inflateView inflates the layout,
 * renders each view model, and hands view events and the choose-method alert to that same
 * component, so it expects the component that createComponent returned.
 */
package auth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import confirmphone.ConfirmPhoneOut as CallConfirmOut
import confirmphone.ViewEvent
import confirmphone.ConfirmPhoneByCallScreen
import app.mvi.ViewLifecycleAdapter as ComponentSource
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.requestname.RequestNameScreen
import smsconfirm.ConfirmPhoneBySmsScreen
import app.auth.ui.UserOutput
import phoneconfirm.ConfirmPhoneFeature as ConfirmPhoneByTelegramScreen
import phoneconfirm.Out as TelegramConfirmOut
import ua.com.soltetec.api.account.auth.AuthRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.auth.confirm.ConfirmPhoneComponent
import ua.com.soltetec.components.auth.confirm.ConfirmPhoneView
import ua.com.soltetec.components.auth.confirm.call.ConfirmPhoneByCallComponent
import ua.com.soltetec.components.auth.confirm.call.ConfirmPhoneByCallView
import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsView
import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramView
import ua.com.soltetec.models.User
import ua.com.soltetec.models.auth.AuthType

class ConfirmPhoneFeature : InflatingViewFactory<ConfirmPhoneInput>(ConfirmPhoneView::class) {

    /**
     * Each key is ConfirmPhoneComponent's class name plus a suffix. The defining side and the
     * binding side must use the same string to meet on one channel.
     */
    companion object {
        val viewModelKey = "${ConfirmPhoneComponent::class.java.name}_onviewmodel"
        val viewActionKey = "${ConfirmPhoneComponent::class.java.name}_view_action"
        val confirmButtonKey = "${ConfirmPhoneComponent::class.java.name}_chan_confirm_button"

        val otherMethodsKey = "${ConfirmPhoneComponent::class.java.name}_chow_other_methods"
        val closeKey = "${ConfirmPhoneComponent::class.java.name}_out"
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The view renders this starting model until the component publishes one: call method, one
        // available type, other methods hidden, not loading.
        provider.defineChannel(AuthViewModel(
                type = AuthType.Call,
                availableTypesCount = 1,
                showOtherMethods = false,
                loading = false
        ) , viewModelKey)
        // ConfirmPhoneNoOp is the starting view event, so the channel holds a harmless value
        // before any real action.
        provider.defineChannel<ViewEvent>(ConfirmPhoneNoOp, viewActionKey)
        provider.defineChannel<Unit>(Unit, otherMethodsKey)
        provider.defineChannel<Any>(Unit, confirmButtonKey)

        // These are the output channels of the four child screens, defined here so createComponent
        // can bind to them. The SMS and Telegram outputs start with a null user.
        provider.defineChannel<Unit>(Unit, RequestNameScreen.outKey)
        provider.defineChannel<UserOutput>(UserOutput(null), ConfirmPhoneBySmsScreen.outKey)
        provider.defineChannel<CallConfirmOut>(CallConfirmOut(), ConfirmPhoneByCallScreen.outKey)
        provider.defineChannel<TelegramConfirmOut>(TelegramConfirmOut(null), ConfirmPhoneByTelegramScreen.OUT_KEY)
    }

    override fun createComponent(scope: StateNode, input: ConfirmPhoneInput): ComponentSource {
        val component = ConfirmPhoneComponent(input)
        // This binding has no listener; inflateView rebinds the field with one that renders each
        // model.
        component.chanViewModel = scope.bindChannel<AuthViewModel>(viewModelKey)
        component.chanOut = scope.bindChannel<ConfirmPhoneOut>(closeKey)
        component.chanUser = scope.bindChannel<User>("STATIC_PREFIX_ROOT_BUILDER_chan_user")
        component.stateFcmToken = scope.bindChannel<String>("STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token")
        component.stateCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city")
        component.asyncAuth = scope.wrapExecutor(AuthRequest())
        component.childRequestName = scope.createBinder(RequestNameScreen())
        component.childConfirmBySms = scope.createBinder(ConfirmPhoneBySmsScreen(
                ConfirmPhoneBySmsView::class))
        component.childConfirmByCall = scope.createBinder(ConfirmPhoneByCallScreen(
                ConfirmPhoneByCallView::class))
        component.childConfirmByTelegram = scope.createBinder(ConfirmPhoneByTelegramScreen(
                ConfirmPhoneByTelegramView::class))
        component.otherMethodTimer = scope.createTimer()
        // Each binding forwards a value from the other-methods channel or from a child screen to
        // the matching component handler.
        scope.bindChannel<Unit>(otherMethodsKey) {
            component.onShowOtherMethods(it)
        }
        scope.bindChannel<Unit>(RequestNameScreen.outKey) {
            component.onRequestNameOut(it)
        }
        scope.bindChannel<UserOutput>(ConfirmPhoneBySmsScreen.outKey) {
            component.onConfirmBySmsOut(it)
        }
        scope.bindChannel<CallConfirmOut>(ConfirmPhoneByCallScreen.outKey) {
            component.onConfirmByCallOut(it)
        }
        scope.bindChannel<TelegramConfirmOut>(ConfirmPhoneByTelegramScreen.OUT_KEY) {
            component.onConfirmByTelegramOut(it)
        }
        return component
    }


    override fun inflateView(scope: StateNode, component: ComponentSource, inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.component_confirm_phone, container, false) as ConfirmPhoneView

        // This is a smart cast, so a component that createComponent did not make throws
        // ClassCastException here.
        component as ConfirmPhoneComponent
        component.chanViewModel = scope.bindChannel<AuthViewModel>(viewModelKey) {
            view.render(it)
        }
        // A new alert is made on each inflation because it needs the view's context, and the
        // component reaches it through this field.
        component.chooseConfirmMethodAlert = ConfirmPhoneChooseMethodAlert(
                context = view.context,
                builderScope = scope,
                parentComponentName = ConfirmPhoneByCallComponent::class.java.name
        )

        // User actions from the view reach the component through this channel.
        view.chanViewAction = scope.bindChannel<ViewEvent>(viewActionKey) {
            component.onViewAction(it)
        }

        view.chanConfirmButtonPressed = scope.bindChannel<Any>(confirmButtonKey)

        return view
    }
}
