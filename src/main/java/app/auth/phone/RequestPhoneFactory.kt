/*
 * Builds the phone-request screen: it seeds its channels with start values, creates the component,
 * and then inflates and connects its view. registerDefaults gives each channel an initial value.
 * createComponent binds the component's own channels without observers and attaches the
 * country-selector and phone-confirmation children. inflateView then rebinds the view-model
 * channel to the view and gives the view the action channel that leads back to the component. The
 * component and the view share state only through these keyed channels.
 */
package app.auth.phone

import android.view.LayoutInflater
import android.view.ViewGroup
import smsconfirm.ConfirmPhoneBySmsScreen
import app.auth.ui.UserOutput
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter as UIComponent
import app.ui.events.CountriesFactory
import app.ui.events.CountriesOutput
import auth.ConfirmPhoneAttaching
import auth.ConfirmPhoneFeature
import auth.ConfirmPhoneOut
import app.core3.ActionKeys
import ua.com.soltetec.api.account.auth.AuthRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.auth.info.phone.RequestPhoneComponent
import ua.com.soltetec.components.auth.info.phone.RequestPhoneView
import kotlin.reflect.KClass

class RequestPhoneFactory(componentClass: KClass<*>) : InflatingViewFactory<Any?>(componentClass) {
    /**
     * The screen starts with an empty RequestPhoneState and OnBackAction as the last view action.
     * The country, user and confirm-close outputs start out wrapping null.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(RequestPhoneState(), VIEW_MODEL_KEY)
        provider.defineChannel(OnBackAction.INSTANCE, VIEW_ACTION_KEY)
        provider.defineChannel(CountriesOutput(null), CountriesFactory.outKey)
        provider.defineChannel(UserOutput(null), ConfirmPhoneBySmsScreen.outKey)
        provider.defineChannel(ConfirmPhoneOut(null), ConfirmPhoneFeature.closeKey)
    }

    override fun inflateView(scope: StateNode,
                             component: UIComponent,
                             inflater: LayoutInflater,
                             container: ViewGroup): RequestPhoneView {

        // The view is inflated without attaching it to the container. The layout root must be a
        // RequestPhoneView, or the cast throws.
        return (inflater.inflate(R.layout.component_requestphone, container, false) as RequestPhoneView).also { view ->
            (component as RequestPhoneComponent).apply {
                // This rebinds the view model channel, which createComponent bound without an
                // observer, so that state updates now reach view::bindViewModel.
                chanViewModel = scope.bindChannel(VIEW_MODEL_KEY, view::bindViewModel)
                // The view holds this channel to send user actions, and component::onViewAction
                // receives each one.
                view.chanViewAction = scope.bindChannel(VIEW_ACTION_KEY, component::onViewAction)
            }
        }
    }

    override fun createComponent(scope: StateNode, input: Any?): UIComponent {
        // Input must be a SocialSignInInput; any other value, null included, throws
        // ClassCastException.
        return RequestPhoneComponent(input as SocialSignInInput).apply {
            // A null observer binds the channel for writing only; inflateView later rebinds it to
            // the view.
            chanViewModel = scope.bindChannel(VIEW_MODEL_KEY, null)
            chanOut = scope.bindChannel(OUT_KEY, null)
            // The auth request is wrapped by the scope, so the component runs it through the
            // scope's executor.
            asyncAuth = scope.wrapExecutor(AuthRequest())
            stateCityList = scope.bindChannel(ActionKeys.CITY_LIST_KEY, null)
            stateCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
            childCountrySelector = scope.createBinder(CountriesFactory())
            childConfirmPhone = scope.createBinder<ConfirmPhoneAttaching>(ConfirmPhoneFeature())
            // Results from the confirmation child and the country selector come back on these
            // channels to the component's handlers.
            scope.bindChannel(ConfirmPhoneFeature.closeKey, this::onConfirmOut)
            scope.bindChannel(CountriesFactory.outKey, this::onCountrySelected)
        }
    }

    companion object {
        /**
         * Keys are built from the fully qualified class name plus a suffix, for example
         * ua.com.soltetec.components.auth.info.phone.RequestPhoneComponent_out.
         */
        val VIEW_MODEL_KEY = RequestPhoneComponent::class.java.name + "_onviewmodel"
        val VIEW_ACTION_KEY = RequestPhoneComponent::class.java.name + "_view_action"
        val OUT_KEY = RequestPhoneComponent::class.java.name + "_out"
    }
}
