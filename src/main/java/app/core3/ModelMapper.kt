/*
 * Acts as one mapping function, with kind choosing what the argument is cast to and how it is
 * turned into the result. Some kinds ignore the value and return a fixed default. Others pass it
 * to static helpers on RootComponent, LoginComponent or ConfirmPhoneComponent, and kind 28 returns
 * it unchanged. An argument of the wrong type for its kind throws during the cast. A null argument
 * also fails every cast to a non-null type.
 */
package app.core3

import app.auth.LoginEvent
import app.auth.LoginState
import app.auth.OnBack
import app.auth.OnLogin
import app.auth.SelectCountry
import app.neworder.NewOrderComponentSettings
import app.rateapp.FiveStarsRidesCounter
import auth.AuthViewModel
import auth.ConfirmPhoneAction
import auth.ConfirmPhoneNoOp
import auth.ConfirmPhoneOut
import confirmphone.ViewEvent
import phoneconfirm.ConfirmPhoneViewModel
import ua.com.soltetec.components.RootComponent
import ua.com.soltetec.components.auth.LoginComponent
import ua.com.soltetec.components.auth.confirm.ConfirmPhoneComponent
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.User
import ua.com.soltetec.models.promo.donation.DonationState
import ua.com.soltetec.models.settings.ClientSettings

// The casts check the argument's type even where a fixed result is returned.
class ModelMapper(
	val kind: Int,
) : (Any?) -> Any {
	override fun invoke(p1: Any?) =
		when (kind) {
			// Kinds 0 to 8 always return the same default for any input of the right type. For
			// example, kind 6 given 42 returns -1, and kind 4 given false returns true.
			0 -> User.EMPTY.also { p1 as User }
			1 -> ClientSettings().also { p1 as ClientSettings }
			2 -> PaymentMethod.EMPTY.also { p1 as PaymentMethod }
			3 -> NewOrderComponentSettings(false).also { p1 as NewOrderComponentSettings }
			4 -> true.also { p1 as Boolean; RootComponentBuilder.notificationModelKey }
			5 -> true.also { p1 as Boolean; RootComponentBuilder.notificationModelKey }
			6 -> (-1).also { p1 as Int; RootComponentBuilder.notificationModelKey }
			7 -> FiveStarsRidesCounter(0, false).also { p1 as FiveStarsRidesCounter }
			8 -> DonationState().also { p1 as DonationState }
			// Kinds 9 to 16 return whatever the RootComponent or LoginComponent helper produces
			// from the cast value.
			9 -> RootComponent.copyAsUnsent(p1 as MessagingToken)
			10 -> RootComponent.copyAsSent(p1 as MessagingToken)
			11 -> LoginComponent.mapUnitToEvent(p1 as Unit)
			12 -> LoginComponent.mapToLoginViewState(p1 as LoginState)
			13 -> LoginComponent.mapToLoginAction(p1 as LoginEvent)
			14 -> LoginComponent.mapToEnabledState(p1 as LoginState)
			15 -> LoginComponent.mapToLoginState(p1 as LoginState)
			16 -> LoginComponent.mapToPhoneState(p1 as LoginState)
			// Kinds 17 to 20 map any LoginEvent to a fixed event; 18 and 19 both give OnLogin.
			17 -> OnBack.INSTANCE.also { p1 as LoginEvent }
			18 -> OnLogin.INSTANCE.also { p1 as LoginEvent }
			19 -> OnLogin.INSTANCE.also { p1 as LoginEvent }
			20 -> SelectCountry.INSTANCE.also { p1 as LoginEvent }
			// Kinds 21 to 26 do the same with ConfirmPhoneComponent helpers, and 22 to 26 all
			// expect an AuthViewModel.
			21 -> ConfirmPhoneComponent.clearUser(p1 as ConfirmPhoneOut)
			22 -> ConfirmPhoneComponent.showOtherMethodsState(p1 as AuthViewModel)
			23 -> ConfirmPhoneComponent.startOtherMethodTimerState(p1 as AuthViewModel)
			24 -> ConfirmPhoneComponent.setAuthInProgressState(p1 as AuthViewModel)
			25 -> ConfirmPhoneComponent.markOtherMethodsShown(p1 as AuthViewModel)
			26 -> ConfirmPhoneComponent.resetAuthInAnotherWayState(p1 as AuthViewModel)
			// Kind 27, like the else branch, maps any ViewEvent to a fixed result.
			27 -> ConfirmPhoneAction.also { p1 as ViewEvent }
			// The cast here is the whole mapping, so the result is the argument itself.
			28 -> p1 as ConfirmPhoneViewModel
			else -> ConfirmPhoneNoOp.also { p1 as ViewEvent }
		}
}
