/*
 * Collects a phone number for a user who signs in through a social network, then starts SMS
 * authentication with it. View actions can edit the number, open a country picker child, submit or
 * go back. State lives in chanViewModel and the city holders, and the result leaves through
 * chanOut. A successful auth request binds the phone-confirmation child, whose user is forwarded
 * as UserOut, while back sends UserOut(null). onAttached seeds the phone from the current country
 * and the account's name and photo, so the holders must be set before attach.
 */
package ua.com.soltetec.components.auth.info.phone

import androidx.compose.runtime.internal.StabilityInferred
import auth.ConfirmPhoneAttaching
import auth.ConfirmPhoneOut
import app.ui.events.CountriesInput
import app.ui.events.CountriesOutput
import kotlin.jvm.internal.Ref
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.auth.phone.AddPhoneAction
import app.auth.phone.ChangePhoneNumberAction
import app.auth.phone.OnBackAction
import app.auth.phone.RequestPhoneAction
import app.auth.phone.RequestPhoneState
import app.auth.phone.SelectCountryAction
import app.auth.phone.SocialAccount
import app.auth.phone.SocialSignInInput
import app.auth.phone.UserOut
import ua.com.soltetec.api.account.auth.AuthRequest
import ua.com.soltetec.models.CityList
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.auth.AuthStatus
import ua.com.soltetec.models.auth.AuthType
import ua.com.soltetec.models.auth.SocialNetworkUser

@StabilityInferred(parameters = 0)
class RequestPhoneComponent(private val input: SocialSignInInput) : ViewLifecycleAdapter() {

    lateinit var chanOut: ChanViewAction<UserOut>
    lateinit var chanViewModel: ChanViewAction<RequestPhoneState>

    lateinit var stateCityList: StateHolder<CityList>
    lateinit var stateCity: StateHolder<CitySelection>

    lateinit var childConfirmPhone: ChildComponent<ConfirmPhoneAttaching>
    lateinit var childCountrySelector: ChildComponent<CountriesInput>

    lateinit var asyncAuth: ExecutableAction<AuthRequest.In, AuthRequest.Out>

    /**
     * An invalid phone sets the error and sends nothing. A valid one sets progress and fires the
     * auth request with the city and SMS as the method.
     */
    private fun onAddPhone() {
        val phone = chanViewModel.value.phone

        val isInProgress = Ref.BooleanRef()
        val isPhoneError = Ref.BooleanRef()

        if (!phone.isValid()) {
            isPhoneError.element = true
        }

        if (!isPhoneError.element) {
            isInProgress.element = true
        }

        chanViewModel.update {
            it.copy(phone = phone, isInProgress = isInProgress.element, isPhoneError = isPhoneError.element)
        }

        if (isInProgress.element) {
            val city = stateCity.value.city
            val authType = AuthType.Sms

            val socialNetworkUser = input.socialNetworkUser

            // The social token goes into the field that matches the account type. Example: a
            // GOOGLE user with token t gives facebookToken null and googleToken t. Any other type
            // leaves both null.
            val authFacebookToken = if (socialNetworkUser.type == SocialNetworkUser.Type.FACEBOOK) socialNetworkUser.token else null
            val authGoogleToken = if (socialNetworkUser.type == SocialNetworkUser.Type.GOOGLE) socialNetworkUser.token else null

            val authIn = AuthRequest.In(
                    phone = phone,
                    city = city,
                    type = authType,
                    facebookToken = authFacebookToken,
                    googleToken = authGoogleToken)
            // The phone captured at submit time is passed on, so the confirmation uses that number
            // even if the state changes before the reply.
            asyncAuth.execute(authIn) { error, out ->
                onAddPhoneDone(phone, error, out)
            }
        }
    }


    /**
     * The child is unbound first. A null user leaves this screen open with nothing emitted.
     */
    fun onConfirmOut(out: ConfirmPhoneOut) {
        childConfirmPhone.unbind()
        out.user?.also { user -> chanOut.update { UserOut(user) } }
    }


    /**
     * Choosing a country replaces the phone with a fresh Phone for that country, which drops the
     * typed digits. Cancelling (null) keeps the phone as it was.
     */
    fun onCountrySelected(out: CountriesOutput) {
        childCountrySelector.unbind()
        out.selectedCountry?.also { country -> chanViewModel.update { it.copy(phone = Phone(country)) } }
    }


    fun onViewAction(action: RequestPhoneAction) {
        // The picker opens on the country that the city list currently marks for phones.
        when (action) {
            is ChangePhoneNumberAction -> onChangePhoneNumber(action.number)
            is SelectCountryAction -> childCountrySelector.bind(CountriesInput(stateCityList.value.currentPhoneCountry))
            is AddPhoneAction -> onAddPhone()
            is OnBackAction -> onBack()
        }
    }

    override fun onAttached() {
        super.onAttached()
        chanViewModel.update {
            val name = input.socialNetworkUser.name
            val avatarUrl = input.socialNetworkUser.photo

            val socialAccount = SocialAccount(avatarUrl, name)
            it.copy(phone = Phone(stateCityList.value.currentCountry.country), socialAccount = socialAccount)
        }
    }

    /**
     * The number is re-parsed against the list of phone countries, and any earlier phone error is
     * cleared on each edit.
     */
    private fun onChangePhoneNumber(number: String) {
        val phone = chanViewModel.value.phone.onChangePhoneNumber(stateCityList.value.phoneCountries, number)
        chanViewModel.update { it.copy(phone = phone, isPhoneError = false) }
    }

    /**
     * Returns true so the back event counts as handled after sending the empty result.
     */
    override fun onBack(): Boolean {
        chanOut.update { UserOut(null) }
        return true
    }

    /**
     * Progress is cleared for every reply. The confirmation child opens only when there is no
     * error and an output is present, with the REQUESTED status and the two retry timeouts from
     * the reply.
     */
    private fun onAddPhoneDone(phone: Phone, error: ErrorResponse?, out: AuthRequest.Out?): Unit {
        chanViewModel.update { it.copy(isInProgress = false) }
        // Example: country auth types [Sms, Google, Email] leave only [Sms] as available
        // confirmation types.
        if (error == null && out != null) {
            // Only the methods that confirm the phone itself are offered
            childConfirmPhone.bind(ConfirmPhoneAttaching(phone,
                    status = AuthStatus.REQUESTED,
                    type = out.type,
                    availableTypes = stateCityList.value.currentCountry.authTypes
                            .mapNotNullTo(ArrayList()) { if (it == AuthType.Email || it == AuthType.Apple || it == AuthType.Facebook || it == AuthType.Google) null else it },
                    currentMethodTimeout = out.limitSameMethod,
                    otherMethodTimeout = out.limitOtherMethod,
                    socialNetworkUser = input.socialNetworkUser))
        }
    }
}
