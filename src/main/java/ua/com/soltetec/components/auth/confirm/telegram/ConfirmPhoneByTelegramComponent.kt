/*
 * Runs phone confirmation for a Telegram login or account attach. `onAttached` seeds the view
 * model with the phone and bot id. `onViewAction` clears a stale code error and, for a valid code,
 * goes through `onCodeConfirm` to `login`, which marks progress and runs asyncProceed.
 * `onLoginResult` stops progress, flags errors, and then either binds the name-request child for a
 * user with an empty name or stores the user in chanUser. Every lateinit channel, state and action
 * must be injected before attach or any action.
 */
package ua.com.soltetec.components.auth.confirm.telegram

import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ChildComponent
import app.mvi.ViewBinder as ChildComponentImpl
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import phoneconfirm.ConfirmPhoneAttaching
import phoneconfirm.ConfirmPhoneLogin
import phoneconfirm.Out as ConfirmPhoneOut
import phoneconfirm.ConfirmPhoneViewModel
import phoneconfirm.PhoneInfo
import phoneconfirm.UpdateCodeAction
import app.requestname.RequestNameInput
import ua.com.soltetec.api.account.auth.ProceedRequest
import ua.com.soltetec.api.account.settings.ConfirmPhoneRequest
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.ConfirmationCode
import ua.com.soltetec.models.User
import ua.com.soltetec.models.auth.AuthStatus
import ua.com.soltetec.models.auth.AuthType

class ConfirmPhoneByTelegramComponent(
    private val input: PhoneInfo,
) : ViewLifecycleAdapter() {

    lateinit var asyncConfirmPhone: ExecutableAction<ConfirmPhoneRequest.In, User>
    lateinit var asyncProceed: ExecutableAction<ProceedRequest.In, ProceedRequest.Out>
    lateinit var chanOut: ChanViewAction<Any>
    lateinit var chanUser: ChanViewAction<Any>
    lateinit var chanViewModel: ChanViewAction<Any>
    lateinit var childRequestName: ChildComponent<Any?>
    lateinit var stateCity: StateHolder<Any>
    lateinit var stateFcmToken: StateHolder<Any>

    /**
     * Holds the user from the last successful login; saveUser prefers it over chanUser's current
     * value.
     */
    private var user: User? = null

    /**
     * Error code 1 marks a wrong code and code 2 a number already in use; a null error clears both
     * flags.
     */
    private fun onChangePhoneResult(err: ErrorResponse?, user: User?) {
        (chanViewModel as Channel2<ConfirmPhoneViewModel>).update { model: ConfirmPhoneViewModel ->
            model.copy(
                isInProgress = false,
                isCodeError = err?.code == 1,
                errorNumberExist = err?.code == 2,
            )
        }
        // On success the phone is written into chanUser, and the emitted Out is built from
        // chanUser's value after that update, again carrying the confirmed phone.
        if (err == null) {
            (chanUser as Channel2<User>).update { current: User -> current.copy(phone = input.phone) }
            (chanOut as Channel2<ConfirmPhoneOut>).update { _: ConfirmPhoneOut ->
                ConfirmPhoneOut(((chanUser as Channel2<Any>).value as User).copy(phone = input.phone))
            }
        }
    }

    private fun login(
        code: ConfirmationCode,
    ) {
        (chanViewModel as Channel2<ConfirmPhoneViewModel>).update { model: ConfirmPhoneViewModel ->
            model.copy(
                isInProgress = true,
                isCodeError = false,
            )
        }
        // The code is parsed with toIntOrNull, so a non-numeric code sends null. City comes from
        // stateCity cast to CitySelection, and a social network user is sent only when attaching.
        asyncProceed.execute(
            ProceedRequest.In(
                phone = input.phone,
                code = code.value.toIntOrNull(),
                city = ((stateCity as Channel2<Any>).value as CitySelection).city,
                type = AuthType.Telegram(input.phoneText),
                socialNetworkUser = when (input) {
                    is ConfirmPhoneAttaching -> input.socialNetworkUser
                    else -> null
                }
            )
        ) { err: ErrorResponse?, out: ProceedRequest.Out? -> onLoginResult(err, out) }
    }

    private fun onLoginResult(err: ErrorResponse?, out: ProceedRequest.Out?) {
        (chanViewModel as Channel2<ConfirmPhoneViewModel>).update { model: ConfirmPhoneViewModel ->
            model.copy(
                isInProgress = false,
                isCodeError = err?.code == 1,
            )
        }
        // Even without an error response, a returned status of ERROR marks the code as wrong.
        if (err == null && out != null) {
            (chanViewModel as Channel2<ConfirmPhoneViewModel>).update { model: ConfirmPhoneViewModel ->
                model.copy(isCodeError = out.status == AuthStatus.ERROR)
            }
            val user = out.user
            if (user != null) {
                this.user = user
                // A user with an empty name is published to chanUser and handed to the
                // name-request child; a named user is saved directly.
                if (user.name.isEmpty()) {
                    (chanUser as Channel2<User>).update { _: User -> user }
                    (childRequestName as ChildComponentImpl<Any?>).bind(RequestNameInput(user))
                } else {
                    saveUser()
                }
            }
        }
    }

    private fun onCodeConfirm(code: ConfirmationCode) {
        // An invalid code stops progress and flags a code error without sending any request.
        if (!code.isValid) {
            (chanViewModel as Channel2<ConfirmPhoneViewModel>).update { model: ConfirmPhoneViewModel ->
                model.copy(
                    isInProgress = false,
                    isCodeError = true,
                )
            }
            return
        }

        // Both input kinds log in the same way; any other PhoneInfo type matches no branch and
        // nothing is sent.
        when (input) {
            is ConfirmPhoneAttaching -> login(code)

            is ConfirmPhoneLogin -> login(code)
        }
    }

    /**
     * If no login user has been stored, chanUser keeps its current value.
     */
    private fun saveUser() {
        (chanUser as Channel2<User>).update { current: User -> user ?: current }
    }

    override fun onAttached() {
        super.onAttached()
        (chanViewModel as Channel2<ConfirmPhoneViewModel>).update { model: ConfirmPhoneViewModel ->
            model.copy(
                phone = input.phone,
                telegramBotId = input.phoneText,
            )
        }
    }

    /**
     * Unbinds the name-request child before navigating back.
     */
    fun onRequestNameOut(out: Unit) {
        (childRequestName as ChildComponentImpl<Any?>).unbind()
        onBack()
    }

    fun onViewAction(action: UpdateCodeAction) {
        // Clears the error only when it is set, so a user's edit removes the wrong-code message.
        if (((chanViewModel as Channel2<Any>).value as ConfirmPhoneViewModel).isCodeError) {
            (chanViewModel as Channel2<ConfirmPhoneViewModel>).update { model: ConfirmPhoneViewModel -> model.copy(isCodeError = false) }
        }
        if (action.code.isValid) {
            onCodeConfirm(action.code)
        }
    }
}
