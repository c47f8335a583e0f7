/*
 * Runs a cashback screen by reacting to view actions and async results and writing state into
 * shared channels: the user in chanUser, a CashbackViewModel in chanViewModel, and a back signal
 * in chanOut. Each request first sets loading through a Channel2.update transform, and its
 * callback then clears or replaces that state. Changing the email goes through an email-entry
 * child, which is bound to open it and whose result returns through onEnterEmailOut. Every
 * lateinit field must be assigned before onAttached or any action runs.
 */
package ua.com.soltetec.components.menu.payment.cashback

import androidx.compose.runtime.internal.StabilityInferred
import app.cashback.ui.ActivateCashbackAction
import app.cashback.ui.BackAction
import app.cashback.ui.CashbackAction
import app.cashback.ui.CashbackViewModel
import app.cashback.ui.ChangeEmailAction
import app.cashback.ui.ResendEmailAction
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.ViewBinder
import app.mvi.ViewLifecycleAdapter
import app.compose.layout.EmailField
import app.compose.layout.FieldUpdateOut
import app.compose.layout.UpdateTextFieldInput
import app.session2.StringArgs
import ua.com.soltetec.api.account.settings.ChangeEmailRequest
import ua.com.soltetec.api.account.settings.ConfirmEmailRequest
import ua.com.soltetec.api.account.settings.EnableCashbackRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Cashback
import ua.com.soltetec.models.User

@StabilityInferred(parameters = 0)
class CashbackComponent : ViewLifecycleAdapter() {

	lateinit var chanOut: ChanViewAction<Any>
	lateinit var chanUser: ChanViewAction<Any>
	lateinit var chanViewModel: ChanViewAction<Any>

	lateinit var asyncRequestConfirmEmail: ExecutableAction<ConfirmEmailRequest.In, Unit>
	lateinit var asyncSendEmail: ExecutableAction<ChangeEmailRequest.In, Unit>
	lateinit var asyncEnableCashback: ExecutableAction<Unit, EnableCashbackRequest.Output>
	lateinit var asyncGetCashbackInfo: ExecutableAction<Unit, Cashback>

	lateinit var childEnterEmail: ChildComponent<Any?>

	override fun onAttached ()
	{
		// The status is copied into the view model before the branch, so the screen shows it even
		// when NotActivated returns early without loading anything.
		val cashbackStatus = (chanUser as Channel2<User>).value.cashbackStatus
		(chanViewModel as Channel2<CashbackViewModel>).update { setCashbackStatus(cashbackStatus, it) }
		when (cashbackStatus) {
			User.CashbackStatus.NotActivated -> return
			User.CashbackStatus.ActivatedWithoutOrders -> loadCashbackData()
			User.CashbackStatus.ActivatedWithOrders -> loadCashbackData()
		}
	}

	/**
	 * Pushes Unit through chanOut, and returning true reports the back press as handled.
	 */
	override fun onBack(): Boolean {
		(chanOut as Channel2<Unit>).update (::onBackResult)
		return true
	}

	/**
	 * The child is unbound before the result is read, so the entry closes even if the result holds
	 * no EmailField or a null email, and in that case no request is sent.
	 */
	fun onEnterEmailOut (out: FieldUpdateOut)
	{
		(childEnterEmail as ViewBinder<Any?>).unbind()
		(out.updatedField as? EmailField)?.email?.let {
			changeEmail(it)
		}
	}

	/**
	 * The Boolean returned by onBack is dropped here.
	 */
	fun onViewAction (action: CashbackAction)
	{
		when (action) {
			is BackAction -> onBack()
			is ResendEmailAction -> resendEmail()
			is ChangeEmailAction -> requestEmail()
			is ActivateCashbackAction -> activateCashback()
		}
	}

	/**
	 * The loading flag set here is cleared either by the data reload or by markNotActivated in
	 * onEnableCashbackResult.
	 */
	private fun activateCashback ()
	{
		(chanViewModel as Channel2<CashbackViewModel>).update (::startActivating)
		asyncEnableCashback.execute(Unit) { error: ErrorResponse?, output: EnableCashbackRequest.Output? ->
			onEnableCashbackResult(error, output)
		}
	}

	/**
	 * The submitted email is captured in the callback so that the view model and user are updated
	 * only after the server accepts it.
	 */
	private fun changeEmail (email: String)
	{
		(chanViewModel as Channel2<CashbackViewModel>).update (::startChangingEmail)
		asyncSendEmail.execute(ChangeEmailRequest.In(email)) { error: ErrorResponse?, result: Unit? ->
			onChangeEmailResult(email, error, result)
		}
	}

	private fun loadCashbackData ()
	{
		(chanViewModel as Channel2<CashbackViewModel>).update (::startLoadingCashback)
		asyncGetCashbackInfo.execute(Unit) { error: ErrorResponse?, cashback: Cashback? ->
			onCashbackLoaded(error, cashback)
		}
	}

	/**
	 * Prefills the field with the user's current email. The entered value comes back through
	 * onEnterEmailOut.
	 */
	private fun requestEmail ()
	{
		(childEnterEmail as ViewBinder<Any?>)
			.bind(
				UpdateTextFieldInput (
					StringArgs(R.string.ui_profile_edit_yourEmail),
					EmailField ((chanUser as Channel2<User>).value.email),
					StringArgs(R.string.ui_profile_edit_enterYourEmail)
				)
			)
	}

	/**
	 * Resends confirmation to the email currently stored in chanUser, not the one in the view
	 * model.
	 */
	private fun resendEmail ()
	{
		(chanViewModel as Channel2<CashbackViewModel>).update (::startResendingEmail)
		asyncRequestConfirmEmail.execute(
			ConfirmEmailRequest.In((chanUser as Channel2<User>).value.email)
		) { error: ErrorResponse?, result: Unit? ->
			onResendEmailResult(error, result)
		}
	}

	private fun onCashbackLoaded (err: ErrorResponse?, loyaltyData: Cashback?)
	{
		// On an error or a null payload, only loading is cleared, so any previously loaded
		// cashback stays shown.
		if (err == null && loyaltyData != null) {
			(chanViewModel as Channel2<CashbackViewModel>).update { setCashback(loyaltyData, it) }
		} else {
			(chanViewModel as Channel2<CashbackViewModel>).update (::stopLoadingCashback)
		}
	}

	private fun onChangeEmailResult (email: String, error: ErrorResponse?, result: Unit?)
	{
		// On success the user is also marked as having an unconfirmed email. On error only loading
		// is cleared, because onEnterEmailOut already closed the entry.
		if (error == null) {
			(childEnterEmail as ViewBinder<Any?>).unbind()
			(chanViewModel as Channel2<CashbackViewModel>).update { setEmail(email, it) }
			(chanUser as Channel2<User>).update { copyUserEmail(email, it) }
		} else {
			(chanViewModel as Channel2<CashbackViewModel>).update (::stopChangingEmail)
		}
	}

	private fun onEnableCashbackResult (error: ErrorResponse?, output: EnableCashbackRequest.Output?)
	{
		// An error response also reloads cashback data instead of showing a failure.
		if (error == null && output != null) {
			if (output.enabled) {
				loadCashbackData()
			} else {
				// Cashback needs an email; ask the user for one when the account has none
				(output.email ?: run {
					requestEmail()
					null
				}).let { email ->
					(chanViewModel as Channel2<CashbackViewModel>).update { markNotActivated(email, it) }
				}
			}
		}
		else {
			loadCashbackData()
		}
	}

	private fun onResendEmailResult (error: ErrorResponse?, result: Unit?)
	{
		(chanViewModel as Channel2<CashbackViewModel>).update (::stopResendingEmail)
		// Loading is cleared whatever the outcome, and the email is copied only after a success
		// and when it is non-empty.
		if (error == null && (chanUser as Channel2<User>).value.email.isNotEmpty()) {
			(chanViewModel as Channel2<CashbackViewModel>).update {
				setUserEmail((chanUser as Channel2<User>).value.email, it)
			}
		}
	}

	companion object {

		/** Channel transforms of [app.loyalty.ui.LoyaltyActionHandler]. */
		@JvmStatic fun withCashback (cashback: Cashback, old: CashbackViewModel) = setCashback(cashback, old)

		@JvmStatic fun withCashbackStatus (status: User.CashbackStatus, old: CashbackViewModel) = setCashbackStatus(status, old)

		/**
		 * Reads the email through the component's chanUser, so that channel must already be
		 * assigned.
		 */
		@JvmStatic fun updateViewModel (component: CashbackComponent, old: CashbackViewModel) =
			setUserEmail((component.chanUser as Channel2<User>).value.email, old)

		/**
		 * A null email is stored as an empty string, and loading is cleared along with setting the
		 * status.
		 */
		private fun markNotActivated (email: String?, chanViewModel: CashbackViewModel) =
			chanViewModel.copy(loading = false, cashbackStatus = User.CashbackStatus.NotActivated, email = email ?: "")

		/**
		 * Any email change resets emailConfirmed to false.
		 */
		private fun copyUserEmail (email: String, user: User) =
			user.copy (email = email, emailConfirmed = false)

		internal fun onBackResult (ignored: Unit) {}

		private fun setCashback(cashback: Cashback, old: CashbackViewModel) =
			old.copy (loading = false, cashback = cashback)

		private fun setCashbackStatus(status: User.CashbackStatus, old: CashbackViewModel) =
			old.copy (cashbackStatus = status)

		private fun setEmail (email: String, old: CashbackViewModel) =
			old.copy (loading = false, email = email)

		private fun setUserEmail (email: String, old: CashbackViewModel) =
			old.copy (email = email)

		/**
		 * The four start transforms here differ only in name; each just sets loading to true.
		 */
		internal fun startActivating (old: CashbackViewModel) =
			old.copy (loading = true)

		internal fun startChangingEmail (old: CashbackViewModel) =
			old.copy (loading = true)

		internal fun startLoadingCashback (old: CashbackViewModel) =
			old.copy (loading = true)

		internal fun startResendingEmail (old: CashbackViewModel) =
			old.copy (loading = true)

		/**
		 * Each stop transform only clears loading and leaves the rest of the view model unchanged.
		 */
		internal fun stopChangingEmail (old: CashbackViewModel) =
			old.copy (loading = false)

		internal fun stopLoadingCashback (old: CashbackViewModel) =
			old.copy (loading = false)

		internal fun stopResendingEmail (old: CashbackViewModel) =
			old.copy (loading = false)
	}
}
