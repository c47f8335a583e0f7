/*
 * Drives a login screen that signs a user in by phone number, by Facebook token or by Google ID
 * token. The screen state lives in chanViewModel, and the country and allowed sign-in types come
 * from the city list state. View events arrive through onViewAction, and each sign-in path sets
 * the loading flag, calls asyncAuth and handles the reply in a result method that clears the flag
 * first. A phone reply opens the confirm-phone child. A social reply with REQUESTED status opens
 * the phone-request child, and an AUTHORIZED reply publishes the user. Child answers come back
 * through the on…Out methods, and the paths that yield a user end in loggedIn, which logs
 * analytics and closes the screen.
 */
package ua.com.soltetec.components.auth

import androidx.core.os.bundleOf
import analytics.AnalyticsTracker
import ua.com.soltetec.api.account.auth.ProceedRequest
import ua.com.soltetec.utils.analytics.base.PropertiesForAnalytics.SignUpType
import app.core2.ProfileToken
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.mvi.ChanViewAction
import app.auth.LoginOptions
import app.auth.LoginState
import app.auth.OnSocialBack
import app.auth.LoginEvent
import app.auth.OnBack
import app.auth.OnChangePhoneNumber
import app.auth.OnFacebook
import app.auth.OnGoogle
import app.auth.OnLogin
import app.auth.SelectCountry
import app.ui.events.CountriesInput
import app.ui.events.CountriesOutput
import auth.ConfirmPhoneLogin
import auth.ConfirmPhoneOut
import app.auth.phone.SocialSignInInput
import app.auth.phone.UserOut
import googleauth.GoogleAccount
import googleauth.GoogleAccountResult
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.api.account.auth.AuthRequest
import ua.com.soltetec.models.CityList
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.User
import ua.com.soltetec.models.auth.AuthStatus
import ua.com.soltetec.models.auth.AuthType
import ua.com.soltetec.models.auth.SocialNetworkUser
import ua.com.soltetec.utils.analytics.base.PropertiesForAnalytics

/**
 * The input options matter only in loggedIn: isDelayLogin picks the analytics event and sign-up
 * type, and placesCount fills the event parameters.
 */
class LoginComponent(private val input: LoginOptions) : ViewLifecycleAdapter() {
    private var user: User? = null

    /**
     * All lateinit channels, states, actions and children below must be assigned before onAttached
     * or any handler runs, since reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var chanViewModel: ChanViewAction<LoginState>
    lateinit var stateCity: StateHolder<CitySelection>
    lateinit var stateCityList: StateHolder<CityList>
    lateinit var asyncAuth: ExecutableAction<AuthRequest.In, AuthRequest.Out>
    lateinit var chanPropertiesForAnalytics: ChanViewAction<PropertiesForAnalytics>
    lateinit var asyncProceed: ExecutableAction<ProceedRequest.In, ProceedRequest.Out>

    lateinit var chanUser: ChanViewAction<User>
    lateinit var childCountries: ChildComponent<CountriesInput>
    lateinit var chanOut: ChanViewAction<Unit>
    lateinit var chanComponentAction: ChanViewAction<LoginEvent>
    lateinit var childConfirmPhone: ChildComponent<ConfirmPhoneLogin>
    lateinit var childRequestPhone: ChildComponent<SocialSignInInput>


    /**
     * Starts the phone at the city list's current country. Each social button is enabled only when
     * the city allows that auth type and the app has that provider configured. For example,
     * authTypes containing Google with isGoogleSignInConfigured false leaves Google disabled.
     */
    override fun onAttached() {
        super.onAttached()
        val cityList = stateCityList.value
        chanViewModel.update {
            it.copy(
                phone = Phone(cityList.currentPhoneCountry),
                isFacebookEnabled = cityList.authTypes.contains(AuthType.Facebook) && ClientApplication.isFacebookLoginConfigured,
                isGoogleEnabled = cityList.authTypes.contains(AuthType.Google) && ClientApplication.isGoogleSignInConfigured
            )
        }
    }

    /**
     * Pushes Unit to chanOut to signal closing and returns true so the back press counts as
     * handled. loggedIn also calls it to close the screen after sign-in.
     */
    override fun onBack(): Boolean {
        chanOut.update { Unit }
        return true
    }

    fun onCityListChanged(cityList: CityList, oldCityList: CityList) {
        // Flags are recomputed only when the allowed auth types differ, and the phone is never
        // touched here.
        if (cityList.authTypes != oldCityList.authTypes) {
            chanViewModel.update {
                it.copy(
                    isFacebookEnabled = cityList.authTypes.contains(AuthType.Facebook) && ClientApplication.isFacebookLoginConfigured,
                    isGoogleEnabled = cityList.authTypes.contains(AuthType.Google) && ClientApplication.isGoogleSignInConfigured
                )
            }
        }
    }

    /**
     * SelectCountry opens the countries child preselected with the phone's current country, and
     * its answer returns through onSelectedCountriesOut.
     */
    fun onViewAction(action: LoginEvent) {
        when (action) {
            is OnBack -> onBack()
            is OnLogin -> onPhoneLogin()
            is OnChangePhoneNumber -> onChangePhoneNumber(action.number)
            is SelectCountry -> childCountries.bind(
                CountriesInput(selectedCountry = chanViewModel.value.phone.country)
            )

            is OnFacebook -> onFacebookLogin(action.facebookOut)
            is OnGoogle -> onGoogleLogin(action.account)
        }
    }


    private fun onChangePhoneNumber(number: String) {
        // Phone builds the new value from the typed text and the allowed phone countries. An
        // earlier invalid-phone error is cleared on every edit.
        val phone = chanViewModel.value.phone.onChangePhoneNumber(
            stateCityList.value.phoneCountries,
            number
        )
        chanViewModel.update { it.copy(phone = phone, isPhoneError = false) }
    }

    /**
     * The phone is reset to the current country before the request, and the request takes the
     * phone from the state after this update, not the number typed earlier.
     */
    private fun onFacebookLogin(data: ProfileToken) {
        user = null
        chanViewModel.update {
            it.copy(phone = Phone(stateCityList.value.currentPhoneCountry), isLoading = true)
        }
        asyncAuth.execute(
            AuthRequest.In(
                facebookToken = data.token,
                phone = chanViewModel.value.phone
            )
        ) { error, out -> facebookLoginResult(data, error, out) }
    }

    private fun facebookLoginResult(data: ProfileToken, error: ErrorResponse?, out: AuthRequest.Out?) {
        // Loading is switched off before the error check, so a failed request also stops progress.
        // An error or empty reply then returns with no other change.
        chanViewModel.update { it.copy(isLoading = false) }

        if (error != null || out == null) return

        when (out.status) {
            // The server asks for a phone. The phone-request child is seeded from the Facebook
            // profile, and if fromFacebookOut yields null nothing opens and the login form stays.
            AuthStatus.REQUESTED -> {
                SocialNetworkUser.fromFacebookOut(data)?.let {
                    childRequestPhone.bind(SocialSignInInput(it))
                }
            }

            AuthStatus.AUTHORIZED -> {
                // An authorized status with no user is ignored, and the screen stays open.
                if (out.user != null) {
                    chanUser.update { out.user }
                    loggedIn()
                }
            }

            else -> Unit
        }
    }

    /**
     * The account must be a GoogleAccountResult, because the cast throws ClassCastException for
     * any other GoogleAccount.
     */
    private fun onGoogleLogin(account: GoogleAccount) {
        user = null
        chanViewModel.update {
            it.copy(phone = Phone(stateCityList.value.currentPhoneCountry), isLoading = true)
        }
        // The ID token is taken straight from the signed-in account data
        googleAccountReceived(account, (account as GoogleAccountResult).account.idToken)
    }

    private fun googleAccountReceived(account: GoogleAccount, token: String?) {
        // A missing ID token ends the attempt with only the loading flag cleared, and no request
        // is sent.
        if (token == null) {
            chanViewModel.update { it.copy(isLoading = false) }
            return
        }

        asyncAuth.execute(
            AuthRequest.In(
                googleToken = token,
                phone = chanViewModel.value.phone
            )
        ) { error, out -> googleLoginResult(account, error, out) }
    }

    /**
     * Follows the same steps as facebookLoginResult, except that the social user for the phone
     * request is built from the Google account.
     */
    private fun googleLoginResult(account: GoogleAccount, error: ErrorResponse?, out: AuthRequest.Out?) {
        chanViewModel.update { it.copy(isLoading = false) }

        if (error != null || out == null) return

        when (out.status) {
            AuthStatus.REQUESTED -> {
                SocialNetworkUser.fromGoogleSignInAccount(account)?.let {
                    childRequestPhone.bind(SocialSignInInput(it))
                }
            }

            AuthStatus.AUTHORIZED -> {
                if (out.user != null) {
                    chanUser.update { out.user }
                    loggedIn()
                }
            }

            else -> Unit
        }
    }

    private fun onPhoneLogin() {
        user = null
        val phone = chanViewModel.value.phone
        // Only a valid phone is sent, together with the selected city. Otherwise the error flag is
        // raised and no request is made.
        if (phone.isValid()) {
            chanViewModel.update { it.copy(isLoading = true, isPhoneError = false) }
            // The phone captured here, not the state's current one, is passed on to the
            // confirmation child, so edits made while waiting do not change it.
            asyncAuth.execute(
                AuthRequest.In(
                    phone = phone,
                    city = stateCity.value.city
                )
            ) { error, out -> phoneLoginResult(phone, error, out) }
        } else {
            chanViewModel.update { it.copy(phone = phone, isLoading = false, isPhoneError = true) }
        }
    }

    private fun phoneLoginResult(phone: Phone, error: ErrorResponse?, out: AuthRequest.Out?) {
        chanViewModel.update { it.copy(isLoading = false) }

        if ((error != null) || (out == null)) return

        // The confirm child gets the sent phone, a fixed REQUESTED status, the code type from the
        // reply, the remaining sign-in methods and both retry limits.
        childConfirmPhone.bind(
            ConfirmPhoneLogin(
                phone,
                AuthStatus.REQUESTED,
                out.type,
                // E-mail and social sign-in methods are left out of the confirmation options
                stateCityList.value.authTypes.mapNotNullTo(ArrayList()) {
                    // The order of the other types is kept. For example, authTypes of only Email
                    // and Google yields an empty list.
                    when (it) {
                        AuthType.Email, AuthType.Apple, AuthType.Facebook, AuthType.Google -> null
                        else -> it
                    }
                },
                out.limitSameMethod,
                out.limitOtherMethod
            )
        )
    }

    /**
     * The confirm child is closed whatever it returns, and with no user the login form stays. With
     * a user, loggedIn runs before the user is published on chanUser.
     */
    fun onConfirmPhoneOut(out: ConfirmPhoneOut) {
        childConfirmPhone.unbind()
        out.user?.let { confirmedUser ->
            loggedIn()
            chanUser.update { confirmedUser }
        }
    }

    fun onRequestPhoneOut(out: UserOut) {
        childRequestPhone.unbind()
        // A null user means the social phone request ended without sign-in, so OnSocialBack is
        // emitted on chanComponentAction and the screen is not closed.
        if (out.user == null) {
            chanComponentAction.update { OnSocialBack.INSTANCE }
        } else {
            chanUser.update { out.user }
            loggedIn()
        }
    }

    fun onUserChanged(user: User) {
        // Any user that is authorized and has a name closes the screen through loggedIn, whether
        // or not the confirm child is bound. Other users are ignored.
        if (user.isAuthorizedAndWithName()) {
            if (childConfirmPhone.isBound) {
                loggedIn()
            } else {
                loggedIn()
            }
        }
    }

    private fun loggedIn() {
        // The event is sign_up_delay when isDelayLogin is set, otherwise sign_up. places_count is
        // attached only when placesCount is non-null, and params is null otherwise. For example,
        // placesCount 3 sends a bundle with places_count = 3.
        val delay = input.isDelayLogin
        AnalyticsTracker.logEvent(
            name = if (delay) "sign_up_delay" else "sign_up",
            params = input.placesCount?.let {
                bundleOf("places_count" to it)
            }
        )

        // The sign-up type stored for analytics follows the same flag: DELAY for a delayed login,
        // DEFAULT otherwise.
        chanPropertiesForAnalytics.update {
            it.copy(if (input.isDelayLogin) SignUpType.DELAY else SignUpType.DEFAULT)
        }

        // Sign-in always ends by closing the screen through chanOut.
        onBack()
    }

    /**
     * The countries child is closed on any answer. A selected country replaces the phone with a
     * new Phone of that country alone, dropping the typed number, while a null selection keeps the
     * current phone.
     */
    fun onSelectedCountriesOut(out: CountriesOutput) {
        childCountries.unbind()
        out.selectedCountry?.let { country ->
            chanViewModel.update { it.copy(phone = Phone(country)) }
        }
    }

    /**
     * Each mapper depends only on its argument. mapToLoginAction ignores its event, and
     * mapUnitToEvent returns Unit for any input.
     */
    companion object {
        /** Closing the screen: the output carries nothing. */
        @JvmStatic
        fun mapUnitToEvent(unit: Unit) = Unit

        /** A finished request: progress off. */
        @JvmStatic
        fun mapToLoginViewState(state: LoginState): LoginState = state.copy(isLoading = false)

        /** The component's answer to a view event: back from the social sign-in. */
        @JvmStatic
        fun mapToLoginAction(event: LoginEvent): LoginEvent = OnSocialBack.INSTANCE

        /** The phone is being edited again: the phone error is cleared. */
        @JvmStatic
        fun mapToEnabledState(state: LoginState): LoginState = state.copy(isPhoneError = false)

        /** A phone login starts: progress on, no phone error. */
        @JvmStatic
        fun mapToLoginState(state: LoginState): LoginState = state.copy(isLoading = true, isPhoneError = false)

        /** The typed phone is invalid: progress off and the phone error shown. */
        @JvmStatic
        fun mapToPhoneState(state: LoginState): LoginState = state.copy(isLoading = false, isPhoneError = true)
    }
}
