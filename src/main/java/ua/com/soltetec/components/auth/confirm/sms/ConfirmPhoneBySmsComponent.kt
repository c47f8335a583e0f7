/*
 * Drives the screen where the user enters an SMS code, either to confirm a new phone number or to
 * finish logging in. Requests go out through the async actions, view state is written to
 * chanViewModel, and the resulting user is published on chanUser and chanOut. The type of input
 * picks the path: ChangePhoneInput confirms a phone change, while SocialAuthInput and ProceedInput
 * go through the proceed login. A countdown started in onAttached controls when a new code may be
 * requested, and onDetached cancels it. Every lateinit field must be set before onAttached, and
 * the channel fields must hold the concrete types they are cast to.
 */
package ua.com.soltetec.components.auth.confirm.sms

import app.constants.AppFlavor
import app.mvi.CallTimer
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ViewBinder as ChildComponentImpl
import app.mvi.CountDownTimer2 as CountDownTimer
import app.mvi.ExecutableAction
import app.mvi.Channel2 as StateChannel
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.requestname.RequestNameInput
import app.auth.ui.ChangePhoneInput
import app.auth.ui.ConfirmAction
import app.auth.ui.OnUpdateCode
import app.auth.ui.PhoneCodeState
import app.auth.ui.PhoneViewState
import app.auth.ui.ProceedInput
import app.auth.ui.ReReceiveState
import app.auth.ui.SocialAuthInput
import app.auth.ui.UserOutput
import ua.com.soltetec.api.account.auth.AuthRequest
import ua.com.soltetec.api.account.auth.ProceedRequest
import ua.com.soltetec.api.account.settings.ChangePhoneRequest
import ua.com.soltetec.api.account.settings.ConfirmPhoneRequest
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.ConfirmationCode
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.User
import ua.com.soltetec.models.auth.AuthStatus
import ua.com.soltetec.models.auth.AuthType

class ConfirmPhoneBySmsComponent(
    private val input: PhoneCodeState
) : ViewLifecycleAdapter() {
    /**
     * Holds the user from the last proceed response that carried one, so saveUser can publish it;
     * stays null until then.
     */
    private var user: User? = null

    lateinit var chanViewModel: ChanViewAction<PhoneViewState>
    lateinit var chanOut: ChanViewAction<UserOutput>
    lateinit var chanUser: ChanViewAction<User>
    lateinit var asyncChangePhone: ExecutableAction<ChangePhoneRequest.In, Unit>
    lateinit var asyncConfirmPhone: ExecutableAction<ConfirmPhoneRequest.In, User>
    lateinit var asyncAuth: ExecutableAction<AuthRequest.In, AuthRequest.Out>
    lateinit var asyncProceed: ExecutableAction<ProceedRequest.In, ProceedRequest.Out>

    lateinit var stateCity: StateHolder<CitySelection>
    lateinit var stateFcmToken: StateHolder<MessagingToken>
    lateinit var timeoutTimer: CallTimer
    lateinit var childRequestName: ChildComponent<RequestNameInput>

    /**
     * Error code 1 sets the wrong-code flag and code 2 sets the number-exists flag; any other
     * error, or success, clears both.
     */
    private fun changePhone(code: ConfirmationCode) {
        (chanViewModel as StateChannel<PhoneViewState>).update { it.copy(isInProgress = true, isCodeError = false) }
        asyncConfirmPhone.execute(ConfirmPhoneRequest.In(code.value)) { error, _ ->
            (chanViewModel as StateChannel<PhoneViewState>).update {
                it.copy(
                    isInProgress = false,
                    isCodeError = error?.code == 1,
                    errorNumberExist = error?.code == 2
                )
            }
            if (error == null) {
                (chanUser as StateChannel<User>).update { it.copy(phone = input.phone) }
                (chanOut as StateChannel<UserOutput>).update {
                    // Reads chanUser after the update above, so the emitted output carries the new
                    // phone.
                    UserOutput((chanUser as StateChannel<User>).value.copy(phone = input.phone))
                }
            }
        }
    }

    /**
     * The code is sent as an integer, or null if it does not parse; the social user is attached
     * only when input is a SocialAuthInput.
     */
    private fun login(code: ConfirmationCode) {
        (chanViewModel as StateChannel<PhoneViewState>).update { it.copy(isInProgress = true, isCodeError = false) }
        asyncProceed.execute(
            ProceedRequest.In(
                phone = input.phone,
                code = code.value.toIntOrNull(),
                city = (stateCity as StateChannel<CitySelection>).value.city,
                pushToken = (stateFcmToken as StateChannel<MessagingToken>).value.token,
                socialNetworkUser = (input as? SocialAuthInput)?.socialUser
            )
        ) { error, out ->
            (chanViewModel as StateChannel<PhoneViewState>).update { it.copy(isInProgress = false) }
            // A failed request leaves isCodeError as cleared at the start; only a response whose
            // status is ERROR marks the code as wrong, and a response without a user goes no
            // further.
            if (error == null && out != null) {
                (chanViewModel as StateChannel<PhoneViewState>).update {
                    it.copy(isCodeError = out.status == AuthStatus.ERROR)
                }
                out.user?.let { loggedUser ->
                    user = loggedUser
                    // A user without a name is asked for one before being saved
                    if (loggedUser.name.isEmpty()) {
                        (chanUser as StateChannel<User>).update { loggedUser }
                        (childRequestName as ChildComponentImpl<RequestNameInput>).bind(RequestNameInput(loggedUser))
                    } else {
                        saveUser()
                    }
                }
            }
        }
    }

    /**
     * Does nothing while no user has been stored.
     */
    private fun saveUser() {
        user?.let { savedUser -> (chanUser as StateChannel<User>).update { savedUser } }
    }

    private fun onSmsConfirm(code: ConfirmationCode) {
        // An invalid code stops here with the error flag set and no request sent.
        if (!code.isValid) {
            (chanViewModel as StateChannel<PhoneViewState>).update { it.copy(isInProgress = false, isCodeError = true) }
            return
        }
        // An input of none of these three types sends nothing and leaves the view state untouched.
        when (input) {
            is ChangePhoneInput -> changePhone(code)
            is SocialAuthInput -> login(code)
            is ProceedInput -> login(code)
        }
    }

    /**
     * Ticks every 500 and stores the remaining value divided by 1000, truncated, so 59500 left
     * shows 59; when the timer finishes, timeout is set to 0.
     */
    private fun startReReceiveTimer(timeout: Long) {
        // A zero delay means a new code may be requested at once, so no timer is started.
        if (timeout == 0L) {
            (chanViewModel as StateChannel<PhoneViewState>).update { it.copy(timeout = 0) }
            return
        }
        (timeoutTimer as CountDownTimer).startTimer(
            timeout,
            500L,
            { l -> (chanViewModel as StateChannel<PhoneViewState>).update { it.copy(timeout = (l / 1000).toInt()) } },
            { (chanViewModel as StateChannel<PhoneViewState>).update { it.copy(timeout = 0) } }
        )
    }

    /**
     * Hides the countdown while the request runs; on success the old timer is cancelled and a new
     * one is started with the delay for that path.
     */
    private fun onReReceiveCode() {
        (chanViewModel as StateChannel<PhoneViewState>).update {
            it.copy(isInProgress = true, isCodeError = false, timeout = 0)
        }
        if (input is ChangePhoneInput)
            asyncChangePhone.execute(ChangePhoneRequest.In(input.newPhone)) { error, _ ->
                (chanViewModel as StateChannel<PhoneViewState>).update { it.copy(isInProgress = false) }
                if (error == null) {
                    (timeoutTimer as CountDownTimer).cancel()
                    startReReceiveTimer(input.timeout)
                }
            }
        else
            asyncAuth.execute(
                AuthRequest.In(
                    phone = input.phone,
                    city = (stateCity as StateChannel<CitySelection>).value.city,
                    type = AuthType.Sms,
                )
            ) { error, out ->
                (chanViewModel as StateChannel<PhoneViewState>).update { it.copy(isInProgress = false) }
                if (error == null) {
                    (timeoutTimer as CountDownTimer).cancel()
                    // A missing response or limit counts as zero, so no countdown is shown.
                    startReReceiveTimer(out?.limitSameMethod ?: 0L)
                }
            }
    }

    override fun onAttached() {
        super.onAttached()
        (chanViewModel as StateChannel<PhoneViewState>).update {
            it.copy(
                phone = input.phone,
                smsOnViber = AppFlavor.current == AppFlavor.ON_TAXI &&
                    (stateCity as StateChannel<CitySelection>).value.city.countryCode == "UA"
            )
        }
        // The first countdown uses the delay given with the input.
        startReReceiveTimer(input.resendDelay)
    }

    override fun onDetached() {
        (timeoutTimer as CountDownTimer).cancel()
        super.onDetached()
    }

    /**
     * Called when the name child component finishes; it is unbound before the screen is left.
     */
    fun onRequestNameOut(out: Unit) {
        (childRequestName as ChildComponentImpl<RequestNameInput>).unbind()
        onBack()
    }

    fun onViewAction(action: ConfirmAction) {
        when (action) {
            is ReReceiveState -> onReReceiveCode()
            is OnUpdateCode -> {
                // Any edit clears an earlier wrong-code flag.
                if ((chanViewModel as StateChannel<PhoneViewState>).value.isCodeError) {
                    (chanViewModel as StateChannel<PhoneViewState>).update { it.copy(isCodeError = false) }
                }
                // Only a valid code is submitted, so a partly typed one just clears the error.
                if (action.code.isValid) {
                    onSmsConfirm(action.code)
                }
            }
        }
    }
}
