/*
 * Builds the login screen in three hooks: registerDefaults seeds channels with default values
 * under string keys, createComponent turns the input into a LoginComponent and connects it to
 * shared channels, child builders and request executors, and inflateView inflates LoginView and
 * links it both ways with that component. Every callback is a LoginComponentRef whose integer code
 * selects the handler, so each code must match the receiver it is paired with. Channel keys are
 * plain strings, and the same string in two places names the same channel.
 */
package app.auth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import auth.ConfirmPhoneFeature
import auth.ConfirmPhoneOut
import app.ui.events.CountriesFactory
import app.ui.events.CountriesOutput
import kotlin.reflect.KClass
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.auth.phone.RequestPhoneFactory
import app.auth.phone.UserOut
import app.core3.ActionKeys
import app.constants.SupportUrls
import ua.com.soltetec.api.account.auth.AuthRequest
import ua.com.soltetec.api.account.auth.ProceedRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.auth.LoginComponent
import ua.com.soltetec.components.auth.LoginView
import ua.com.soltetec.components.auth.info.phone.RequestPhoneView
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CitySelection

class LoginBuilder(kClass: KClass<*>) : InflatingViewFactory<Any>(kClass) {
    /**
     * Defaults are defined on provider; the three child output channels (countries, phone request,
     * phone confirmation) start with a null payload.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(
            LoginState(),
            "STATIC_PREFIX_LOGIN_BUILDER_onviewmodel"
        )
        provider.defineChannel(
            OnBack.INSTANCE,
            "STATIC_PREFIX_LOGIN_BUILDER_view_action"
        )
        provider.defineChannel(
            OnSocialBack.INSTANCE,
            "STATIC_PREFIX_LOGIN_BUILDER_component_action"
        )
        val outKey = CountriesFactory.outKey
        provider.defineChannel(
            CountriesOutput(null), outKey
        )
        provider.defineChannel(
            UserOut(null),
            RequestPhoneFactory.OUT_KEY
        )
        provider.defineChannel(
            ConfirmPhoneOut(null),
            ConfirmPhoneFeature.closeKey
        )
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // Input must be a LoginOptions; anything else throws ClassCastException here.
        val options = input as LoginOptions
        val component = LoginComponent(options)
        component.chanViewModel = scope.bindChannel(
            "STATIC_PREFIX_LOGIN_BUILDER_onviewmodel",
            null
        )
        component.chanOut = scope.bindChannel(
            "STATIC_PREFIX_LOGIN_BUILDER_out",
            null
        )
        // Code 0 sends each User value on this channel to component.onUserChanged.
        component.chanUser = scope.bindChannel(
            "STATIC_PREFIX_ROOT_BUILDER_chan_user",
            LoginComponentRef(component, 0)
        )
        // This exact key string is read again in inflateView; both must stay identical to address
        // the same channel.
        component.stateCity = scope.bindChannel(
            "STATIC_PREFIX_ROOT_BUILDER}_city", null
        )
        // City-list changes reach onCityListChanged with both the old and the new list via
        // CityListChangeRef.
        component.stateCityList = scope.observeChannel(
            ActionKeys.STATE_CITY_LIST,
            CityListChangeRef(component)
        )
        component.chanPropertiesForAnalytics = scope.bindChannel(
            "STATIC_PREFIX_ROOT_BUILDER_chan_properties_for_analytics",
            null
        )
        // Child builders for country selection, phone request and phone confirmation; their
        // outputs come back through the channels bound below.
        component.childCountries = scope.createBinder(
            CountriesFactory()
        )
        component.childRequestPhone = scope.createBinder(
            RequestPhoneFactory(RequestPhoneView::class)
        )
        component.childConfirmPhone = scope.createBinder(
            ConfirmPhoneFeature()
        )
        component.asyncAuth = scope.wrapExecutor(AuthRequest())
        component.asyncProceed = scope.wrapExecutor(ProceedRequest())
        // Codes 1, 2 and 3 route each child's output, under the same keys defined in
        // registerDefaults, to the component's matching on…Out handler.
        scope.bindChannel(
            CountriesFactory.outKey,
            LoginComponentRef(component, 1)
        )
        scope.bindChannel(
            RequestPhoneFactory.OUT_KEY,
            LoginComponentRef(component, 2)
        )
        scope.bindChannel(
            ConfirmPhoneFeature.closeKey,
            LoginComponentRef(component, 3)
        )
        return component
    }

    override fun inflateView(
        scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup
    ): View {
        // The layout root must be a LoginView, otherwise this cast throws.
        val view = inflater.inflate(
            R.layout.component_login,
            container,
            false
        ) as LoginView

        // Code 4 forwards activity results to view.handleLoginResult; this binding is made even
        // when component is not a LoginComponent.
        scope.bindChannel(
            "STATIC_PREFIX_ROOT_BUILDER_onActivityResult",
            LoginComponentRef(view, 4)
        )
        // For any other adapter type the rest is skipped, leaving the view without its view-action
        // channel and agreement URL.
        if (component is LoginComponent) {
            // Rebinding replaces the null-callback channel set in createComponent, so each
            // LoginState now reaches view.bindViewModel through code 5.
            component.chanViewModel = scope.bindChannel(
                "STATIC_PREFIX_LOGIN_BUILDER_onviewmodel",
                LoginComponentRef(view, 5)
            )

            // Code 6 sends component actions to view.handleLoginAction, while code 7 below sends
            // the view's actions back to component.onViewAction, closing the loop.
            component.chanComponentAction = scope.bindChannel(
                "STATIC_PREFIX_LOGIN_BUILDER_component_action",
                LoginComponentRef(view, 6)
            )

            view.chanViewAction = scope.bindChannel(
                "STATIC_PREFIX_LOGIN_BUILDER_view_action",
                LoginComponentRef(component, 7)
            )

            // Both channel values are cast to non-null types, so the support-info and city
            // channels must already hold a City.SupportInfo and a CitySelection, or this throws.
            view.userAgreementUrl = SupportUrls.getUserAgreementUrl(
                scope.bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", null).value as City.SupportInfo,
                (scope.bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER}_city", null).value as CitySelection).city
            )
        }
        return view
    }
}
