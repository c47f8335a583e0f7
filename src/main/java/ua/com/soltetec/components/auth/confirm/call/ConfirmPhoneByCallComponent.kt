/*
 * Runs phone confirmation by incoming call. On attach it writes the full phone number into the
 * view model and starts a timer with a one-second interval for the input timeout. Each tick polls
 * ProceedRequest while no earlier poll is pending, and the returned status decides whether polling
 * stops. AUTHORIZED saves the user, ERROR signals the other-methods channel, and a call-again
 * action re-sends AuthRequest and restarts the timer with the returned limitSameMethod. Every
 * lateinit dependency must be set before onAttached, and the timer is cancelled on detach.
 */
package ua.com.soltetec.components.auth.confirm.call

import auth.ConfirmPhoneChooseMethodAlert
import confirmphone.CallAgainAction
import confirmphone.ConfirmPhoneAction
import confirmphone.ConfirmPhoneAttaching
import confirmphone.ConfirmPhoneByCallViewModel
import confirmphone.ConfirmPhoneInput
import app.mvi.CallTimer
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.requestname.RequestNameInput
import ua.com.soltetec.api.account.auth.AuthRequest
import ua.com.soltetec.api.account.auth.ProceedRequest
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.User
import ua.com.soltetec.models.auth.AuthStatus
import ua.com.soltetec.models.auth.AuthType

class ConfirmPhoneByCallComponent(
    private val input: ConfirmPhoneInput
) : ViewLifecycleAdapter() {

    lateinit var stateCity: StateHolder<CitySelection>
    lateinit var stateFcmToken: StateHolder<MessagingToken>
    lateinit var asyncAuth: ExecutableAction<AuthRequest.In, AuthRequest.Out>
    lateinit var asyncProceed: ExecutableAction<ProceedRequest.In, ProceedRequest.Out>
    lateinit var timer: CallTimer
    lateinit var chanOut: ChanViewAction<Any>
    lateinit var chanUser: ChanViewAction<User>
    lateinit var chanViewModel: ChanViewAction<ConfirmPhoneByCallViewModel>
    lateinit var chanShowOtherMethods: ChanViewAction<Unit>
    lateinit var chooseConfirmMethodAlert: ConfirmPhoneChooseMethodAlert
    lateinit var childRequestName: ChildComponent<RequestNameInput>

    override fun onAttached() {
        super.onAttached()
        chanViewModel.update { it.copy(phone = input.phone.fullNumber()) }
        startCallTimer(input.timeout)
    }

    override fun onDetached() {
        timer.cancel()
        super.onDetached()
    }

    /**
     * Asks for another call with the same phone and the current city. The result goes to
     * onAuthRequestFinish, which may restart polling.
     */
    private fun callAgain() {
        asyncAuth.execute(AuthRequest.In(
            phone = input.phone,
            city = stateCity.value.city,
            type = AuthType.Call
        ), this::onAuthRequestFinish)
    }

    // Polls the confirmation status on each timer tick unless a request is already running.
    private fun onTimerTick(millisUntilFinished: Long) {
        if (!asyncProceed.isInProgress()) {
            // socialNetworkUser is filled only when the input is a ConfirmPhoneAttaching; other
            // inputs send null.
            asyncProceed.execute(ProceedRequest.In(
                phone = input.phone,
                city = stateCity.value.city,
                type = AuthType.Call,
                pushToken = stateFcmToken.value.token,
                socialNetworkUser = (input as? ConfirmPhoneAttaching)?.socialNetworkUser
            ), this::onAuthProceedRequestFinish)
        }
    }

    /**
     * Sets isInProgress to true once the countdown ends. A successful call-again sets it back to
     * false in onAuthRequestFinish.
     */
    private fun onTimerFinish() {
        chanViewModel.update { it.copy(isInProgress = true) }
    }

    private fun startCallTimer(millis: Long) {
        // A zero or negative duration starts nothing, so no polling happens. Otherwise the timer
        // is started with a 1000 ms interval, onTimerTick as the tick callback and onTimerFinish
        // as the finish callback.
        if (millis > 0L) timer.startTimer(millis, 1000L, this::onTimerTick, this::onTimerFinish)
    }

    private fun onAuthRequestFinish(error: ErrorResponse?, data: AuthRequest.Out?) {
        // Errors are ignored and leave the view model unchanged. A missing limitSameMethod becomes
        // 0, so the timer is not restarted, while a positive limit restarts polling for that
        // duration.
        if (error == null) {
            chanViewModel.update { it.copy(isInProgress = false) }
            startCallTimer(millis = data?.limitSameMethod ?: 0L)
        }
    }

    private fun onAuthProceedRequestFinish(error: ErrorResponse?, data: ProceedRequest.Out?) {
        // AUTHORIZED and ERROR stop polling. REQUESTED and a missing status keep polling on
        // the next tick.
        if (error == null) when (data?.status) {
            AuthStatus.AUTHORIZED -> {
                timer.cancel()
                // The user is saved only when the response carries one.
                data?.user?.let(this::saveUser)
            }
            AuthStatus.ERROR -> {
                timer.cancel()
                chanShowOtherMethods.update { Unit }
                chanViewModel.update { it.copy(isInProgress = true) }
            }
            AuthStatus.REQUESTED -> {}
            null -> {}
        }
    }

    private fun saveUser(data: User) {
        // A blank name opens the name-request child. The user is still published below if
        // authorized, so both can happen for one user.
        if (data.name.isBlank()) {
            childRequestName.bind(RequestNameInput(data))
        }
        if (data.isAuthorized()) {
            chanUser.update { data }
        }
    }

    /**
     * Unbinds the name-request child before going back.
     */
    fun onRequestNameOut(out: Unit) {
        childRequestName.unbind()
        onBack()
    }

    /**
     * As an expression body this when must be exhaustive, so CallAgainAction is the only case it
     * has to cover.
     */
    fun onViewAction(action: ConfirmPhoneAction) = when (action) {
        is CallAgainAction -> callAgain()
    }
}
