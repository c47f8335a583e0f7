/*
 * Coordinates phone confirmation. On attach it writes the input's method type and the number of
 * available methods into the view model state, then binds the child component for that method
 * (call, SMS or Telegram), building the child's input from the kind of ConfirmPhoneInput
 * (changing, login or attaching). attachedConfirmPhoneMethodType records which method child is
 * bound, so it can be unbound before another one is bound. When several methods are available, a
 * timer reveals the other-methods option; choosing one sends an AuthRequest and, on success, binds
 * the method named in the response. A child output carrying a user is emitted as ConfirmPhoneOut,
 * while going back emits ConfirmPhoneOut with null.
 */
package ua.com.soltetec.components.auth.confirm

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import alert.AlertBuilder
import confirmphone.ConfirmPhoneAttaching as ConfirmAttaching
import confirmphone.ConfirmPhoneChanging as ConfirmChanging
import confirmphone.ConfirmLogin
import confirmphone.ConfirmPhoneOut as CallConfirmOut
import auth.AuthViewModel
import auth.ConfirmPhoneAction
import auth.ConfirmPhoneAttaching
import auth.ConfirmPhoneChanging
import auth.ConfirmPhoneChooseMethodAlert
import auth.ConfirmPhoneInput
import auth.ConfirmPhoneLogin
import auth.ConfirmPhoneNoOp
import auth.ConfirmPhoneOut
import confirmphone.ViewEvent
import app.mvi.CallTimer
import app.mvi.CountDownTimer2 as CallbackTimer
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ViewBinder as ChildComponentImpl
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.Channel2 as StateChannel
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.auth.ui.ChangePhoneInput
import app.auth.ui.ProceedInput
import app.auth.ui.SocialAuthInput
import app.auth.ui.UserOutput
import phoneconfirm.ConfirmPhoneAttaching as TelegramAttachingInput
import phoneconfirm.ConfirmPhoneLogin as TelegramConfirmInput
import phoneconfirm.Out as TelegramConfirmOut
import ua.com.soltetec.api.account.auth.AuthRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.User
import ua.com.soltetec.models.auth.AuthType

/**
 * The lateinit channels, states, timer, children, alert and async action must be assigned before
 * onAttached runs, since every action casts and uses them directly and an unassigned one throws.
 */
class ConfirmPhoneComponent(private val input: ConfirmPhoneInput) : ViewLifecycleAdapter() {

	//Values
	lateinit var chanViewModel: ChanViewAction<Any>
	lateinit var chanUser: ChanViewAction<Any>
	lateinit var stateCity: StateHolder<Any>
	lateinit var stateFcmToken: StateHolder<Any>
	lateinit var otherMethodTimer: CallTimer
	lateinit var chanOut: ChanViewAction<Any>

	//Binders
	lateinit var childConfirmBySms: ChildComponent<Any?>
	lateinit var childConfirmByCall: ChildComponent<Any?>
	lateinit var childConfirmByTelegram: ChildComponent<Any?>
	lateinit var childRequestName: ChildComponent<Any?>
	lateinit var chooseConfirmMethodAlert: ConfirmPhoneChooseMethodAlert
	lateinit var asyncAuth: ExecutableAction<AuthRequest.In, AuthRequest.Out>

	/**
	 * Null until a method is attached; attachConfirmPhoneMethod sets it at the end and
	 * detachOldConfirmPhoneMethod clears it.
	 */
	private var attachedConfirmPhoneMethodType: AuthType? = null
	/**
	 * Last user received from a method child; saveUser emits it.
	 */
	private var user: User? = null

	//Actions
	private fun attachConfirmPhoneMethod(type: AuthType, timeout: Long) {
		// The previously attached method child is unbound before the new one is bound.
		attachedConfirmPhoneMethodType?.let { detachOldConfirmPhoneMethod(it) }

		when(type) {
			AuthType.Call -> {
				(childConfirmByCall as ChildComponentImpl<Any?>).run bind@{
					// Call and SMS children receive the timeout along with the phone, and the
					// attaching variant also receives the social network user.
					val childInput = when(val it = input) {
						is ConfirmPhoneChanging -> ConfirmChanging(timeout, it.phone)
						is ConfirmPhoneLogin -> ConfirmLogin(timeout, it.phone)
						is ConfirmPhoneAttaching -> ConfirmAttaching(timeout, it.phone, it.socialNetworkUser)
					}

					bind(childInput)
				}
			}
			AuthType.Sms -> {
				(childConfirmBySms as ChildComponentImpl<Any?>).run bind@{
					val childInput = when(val it = input) {
						is ConfirmPhoneChanging -> ChangePhoneInput(timeout, it.phone)
						is ConfirmPhoneLogin -> ProceedInput(timeout, it.phone)
						is ConfirmPhoneAttaching -> SocialAuthInput(timeout, it.phone, it.socialNetworkUser)
					}

					bind(childInput)
				}
			}
			is AuthType.Telegram -> {
				(childConfirmByTelegram as ChildComponentImpl<Any?>).run bind@{
					// Telegram inputs take the bot id from the type instead of a timeout, and
					// changing and login map to the same login input.
					val childInput = when(val it = input) {
						is ConfirmPhoneChanging -> TelegramConfirmInput(it.phone, type.botId)
						is ConfirmPhoneLogin -> TelegramConfirmInput(it.phone, type.botId)
						is ConfirmPhoneAttaching -> TelegramAttachingInput(it.phone, type.botId, it.socialNetworkUser)
					}

					bind(childInput)
				}
			}
			else -> {}
		}

		//Если доступно больше одного способа подтверждения, запускаем таймер
		if (input.availableTypes.size > 1) {
			// With a single available method there is nothing else to offer, so no timer starts.
			startOtherMethodTimer(timeout)
		}

		// This is recorded even for a type like Email, for which the when above binds no child.
		attachedConfirmPhoneMethodType = type
		(chanViewModel as StateChannel<AuthViewModel>).update { it.copy(type = type) }
	}

	/**
	 * Unbinds the child that matches the given type; for any other type nothing is unbound, but
	 * the record is still cleared.
	 */
	private fun detachOldConfirmPhoneMethod(authType: AuthType) {
		when(authType) {
			AuthType.Call -> (childConfirmByCall as ChildComponentImpl<Any?>).unbind()
			AuthType.Sms -> (childConfirmBySms as ChildComponentImpl<Any?>).unbind()
			is AuthType.Telegram -> (childConfirmByTelegram as ChildComponentImpl<Any?>).unbind()
			else -> {}
		}

		attachedConfirmPhoneMethodType = null
	}

	/**
	 * Requests a new confirmation of the given type. It sets loading, reads the push token and
	 * city from their states, and passes the bot id of any Telegram type in the available list,
	 * even when the requested type is not Telegram.
	 */
	private fun authInAnotherWay(type: AuthType) {
		(chanViewModel as StateChannel<AuthViewModel>).update { it.copy(loading = true) }

		// These casts throw if a state holds a different type or null.
		val token = ((stateFcmToken as StateChannel<*>).value as MessagingToken).token
		val city = ((stateCity as StateChannel<*>).value as CitySelection).city
		val inputType = this@ConfirmPhoneComponent.input.availableTypes.find { it is AuthType.Telegram }

		asyncAuth.execute(AuthRequest.In(this@ConfirmPhoneComponent.input.phone, city, type = type, pushToken = token, telegramBotUrl = (inputType as? AuthType.Telegram)?.botId)) { error: ErrorResponse?, output: AuthRequest.Out? ->
			(chanViewModel as StateChannel<AuthViewModel>).update { it.copy(showOtherMethods = false, loading = false) }

			// Both flags are reset before this check, so an error leaves the current method bound;
			// on success the response's type and its limitSameMethod timeout replace it.
			if (error == null && output != null) {
				attachConfirmPhoneMethod(output.type, output.limitSameMethod)
			}
		}
	}

	/**
	 * Does nothing until a method is attached. It offers every available type except the current
	 * one, e.g. available [Call, Sms, Telegram] with Sms attached gives [Call, Telegram].
	 */
	private fun confirmByAnotherWay() {
		attachedConfirmPhoneMethodType?.let { attachedMethod ->
			val otherMethodFaces = this.input.availableTypes - attachedMethod

			with(chooseConfirmMethodAlert) {
				choices = otherMethodFaces
				onChosen = { authInAnotherWay(it) }
			}

			val builder = AlertBuilder()

			builder.setNegativeButton(R.string.buttons_close, null)

			with(chooseConfirmMethodAlert.context) {
				// The list is vertical, with the size_16 dimension as its top padding; the other
				// sides keep the layout's current padding.
				LinearLayout(this).apply {
					orientation = LinearLayout.VERTICAL
					setPadding(paddingLeft, resources.getDimensionPixelOffset(R.dimen.size_16), paddingRight, paddingBottom)
				}.also { layout ->
					otherMethodFaces.forEach { type ->
						val view = LayoutInflater.from(this).inflate(R.layout.item_choose_confirm_method_item, layout, false)
						layout.addView(view)

						(view as TextView).apply {
							// The item is already added, so an unsupported type leaves it empty
							text = when(type) {
								AuthType.Call -> getString(R.string.ui_auth_otherMethods_call)
								AuthType.Sms -> getString(R.string.ui_auth_otherMethods_sms)
								AuthType.Email -> getString(R.string.ui_profile_email)
								is AuthType.Telegram -> getString(R.string.ui_auth_otherMethods_telegram)
								else -> return@forEach
							}

							val iconRes = when(type) {
								AuthType.Call -> R.drawable.ic_phone
								AuthType.Sms -> R.drawable.ic_chat
								AuthType.Email -> R.drawable.ic_mail
								is AuthType.Telegram -> R.drawable.ic_telegram
								else -> return@forEach
							}
							// Falls back to the view's existing start drawable when the resource
							// yields null.
							val icon = context.getDrawable(iconRes) ?: compoundDrawablesRelative.getOrNull(0)

							val compoundDrawables = compoundDrawablesRelative
							setCompoundDrawablesRelative(icon, compoundDrawables.getOrNull(1), compoundDrawables.getOrNull(2), compoundDrawables.getOrNull(3))
							// The view id and the icon key are both the type's index in choices,
							// e.g. Telegram in [Call, Telegram] gets 1.
							id = chooseConfirmMethodAlert.choices.indexOf(type)
							builder.addViewIcon(id, chooseConfirmMethodAlert.choices.indexOf(type))
						}
					}

					builder.view = layout
					// The builder is handed to the alert controller only after every item is in
					// the layout.
					chooseConfirmMethodAlert.alertController.bind(builder)
				}
			}
		}
	}

	private fun startOtherMethodTimer(timeout: Long) {
		// A positive timeout shows the other methods when the timer fires; zero or a negative
		// value shows them at once.
		if (timeout > 0) {
			(otherMethodTimer as CallbackTimer).startCallback(timeout) {
				(chanViewModel as StateChannel<AuthViewModel>).update { it.copy(showOtherMethods = true) }
			}
		} else {
			//Enables the other methods button right away
			(chanViewModel as StateChannel<AuthViewModel>).update { it.copy(showOtherMethods = true) }
		}
	}

	/**
	 * Replaces the whole output state with a ConfirmPhoneOut holding the stored user and ignores
	 * the previous value.
	 */
	private fun saveUser() {
		(chanOut as StateChannel<ConfirmPhoneOut>).update {
			ConfirmPhoneOut(user)
		}
	}

	/**
	 * ConfirmPhoneAction opens the method chooser and ConfirmPhoneNoOp goes back; other events are
	 * ignored.
	 */
	fun onViewAction(action: ViewEvent) {
		when(action) {
			is ConfirmPhoneAction -> {
				confirmByAnotherWay()
			}
			is ConfirmPhoneNoOp -> onBack()
		}
	}

	/**
	 * The type and count are published before binding. Then the other-methods timer is started
	 * with otherMethodTimeout, after attachConfirmPhoneMethod has already started it with
	 * currentMethodTimeout.
	 */
	override fun onAttached() {
		super.onAttached()

		(chanViewModel as StateChannel<AuthViewModel>).update {
			it.copy(type = input.type, availableTypesCount = input.availableTypes.size)
		}

		attachConfirmPhoneMethod(input.type, input.currentMethodTimeout)

		//Если доступно больше одного способа подтверждения, запускаем таймер
		if (input.availableTypes.size > 1) {
			startOtherMethodTimer(input.otherMethodTimeout)
		}
	}

	/**
	 * Emits a null user and reports the back press as handled.
	 */
	override fun onBack(): Boolean {

		(chanOut as StateChannel<ConfirmPhoneOut>).update { ConfirmPhoneOut(null) }
		return true
	}

	//Slots
	fun onShowOtherMethods(u: Unit) {
		(chanViewModel as StateChannel<AuthViewModel>).update { it.copy(showOtherMethods = true) }
	}

	/**
	 * Closing the name request also leaves with a null user, through onBack.
	 */
	fun onRequestNameOut(out: Unit) {
		(childRequestName as ChildComponentImpl<Any?>).unbind()
		onBack()
	}

	/**
	 * Each method slot unbinds its child and emits only when the output has a user. A null user
	 * leaves no method child bound while attachedConfirmPhoneMethodType keeps its value.
	 */
	fun onConfirmByCallOut(out: CallConfirmOut) {
		(childConfirmByCall as ChildComponentImpl<Any?>).unbind()
		out.user?.let {
			user = it
			saveUser()
		}
	}

	/**
	 * The same flow as the call slot, for the Telegram child.
	 */
	fun onConfirmByTelegramOut(out: TelegramConfirmOut) {
		(childConfirmByTelegram as ChildComponentImpl<Any?>).unbind()
		out.user?.let {
			user = it
			saveUser()
		}
	}

	/**
	 * The same flow as the call slot, for the SMS child.
	 */
	fun onConfirmBySmsOut(out: UserOutput) {
		(childConfirmBySms as ChildComponentImpl<Any?>).unbind()
		out.user?.let {
			user = it
			saveUser()
		}
	}

	/**
	 * Pure functions: each state function returns a copy of the model with the named flags set,
	 * and clearUser ignores its argument and returns an output with no user.
	 */
	companion object {
		/** Leaving without a confirmed user. */
		@JvmStatic
		fun clearUser(out: auth.ConfirmPhoneOut): auth.ConfirmPhoneOut = auth.ConfirmPhoneOut(null)

		/** The other confirmation methods become available. */
		@JvmStatic
		fun showOtherMethodsState(model: AuthViewModel): AuthViewModel = model.copy(showOtherMethods = true)

		/** The other-methods timer has run out: the other methods become available. */
		@JvmStatic
		fun startOtherMethodTimerState(model: AuthViewModel): AuthViewModel = model.copy(showOtherMethods = true)

		/** A confirmation by another method is in progress. */
		@JvmStatic
		fun setAuthInProgressState(model: AuthViewModel): AuthViewModel = model.copy(loading = true)

		/** The other methods are shown. */
		@JvmStatic
		fun markOtherMethodsShown(model: AuthViewModel): AuthViewModel = model.copy(showOtherMethods = true)

		/** Another method was chosen: the choice closes and progress stops. */
		@JvmStatic
		fun resetAuthInAnotherWayState(model: AuthViewModel): AuthViewModel =
			model.copy(showOtherMethods = false, loading = false)
	}
}
