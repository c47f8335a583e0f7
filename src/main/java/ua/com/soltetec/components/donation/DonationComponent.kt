/*
 * Runs a donation screen in one of two designs, picked once when the component is attached. If the
 * remote-config setup is present, it shows a static "charges to card" layout. Otherwise it shows a
 * tabbed one-time and regular donation flow backed by a server request. View events enter through
 * onViewAction and go to per-tab handlers. These handlers update the screen state, bind child
 * components, or start async requests. Each child reports back through an onXxxOut method that
 * unbinds it first. onDonationInfoLoaded fills donationInfo and initRegularDonations, and the tab
 * handlers read both, so that request has to succeed before they act. The companion reducers copy
 * only OneTimeAndRegularChargesViewModel and return any other state unchanged.
 */
package ua.com.soltetec.components.donation

import app.services2.remoteConfigLogger
import alert.AlertBuilder
import alert.AlertOut
import app.amount.AmountInput
import app.amount.AmountOutput
import analytics.AnalyticsTracker
import donation.AnalyticsOrigin
import donation.ChargesToCardState
import donation.DonateInWebView
import donation.DonationAmount
import donation.DonationEvent
import donation.DonationUiState
import donation.OnBack
import donation.OnRegularTab
import donation.OneTimeAndRegularChargesViewModel
import donation.OneTimeDonate
import donation.OneTimeDonations
import donation.OneTimeEnterCustomAmount
import donation.OneTimeSelectAmount
import donation.OneTimeSelectPayment
import donation.RegularConfirm
import donation.RegularDonations
import donation.RegularSelectPayment
import donation.RegularSelectType
import donation.RegularValueChanged
import donation.SwitchTab
import app.core2.GooglePayPaymentData
import app.core2.GooglePayRequest
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ViewLifecycleAdapter as ComponentBase
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import payment.toSelectedPayment
import app.payment.callbacks.SelectPaymentIn
import app.payment.callbacks.SelectPaymentOut
import app.session2.ImmutableStringArgs
import app.session2.StringRes2
import tracking.DonationTracker
import ua.com.soltetec.api.donation.PostOneTimeDonation
import ua.com.soltetec.api.donation.PostRegularDonations
import ua.com.soltetec.client.R
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.order.PaymentType
import ua.com.soltetec.models.promo.donation.DonationInfo
import ua.com.soltetec.models.promo.donation.DonationState
import ua.com.soltetec.models.promo.donation.DonationType
import ua.com.soltetec.models.promo.donation.NewDonationsSetup
import ua.com.soltetec.models.promo.donation.RegularDonationsType
import ua.com.soltetec.models.rc.DonationsRC
import ua.com.soltetec.models.rc.LocalizedText
import ua.com.soltetec.models.settings.Settings
import app.webview.WebViewInput
import app.webview.WebViewOut

/**
 * Single-screen view with ability to donate just once or regularly.
 */
class DonationComponent(private val input: AnalyticsOrigin) : ComponentBase() {
	/**
	 * Read only for the language code that picks the localized remote-config texts.
	 */
	lateinit var stateSettings: StateHolder<Settings>

	/**
	 * Holds either ChargesToCardState or OneTimeAndRegularChargesViewModel; most handlers below
	 * return early or leave the state as is unless it is the latter.
	 */
	lateinit var chanViewModel: ChanViewAction<DonationUiState>
	/**
	 * Emitting Unit here asks the host to close the screen; onBack and the thanks alert both end
	 * up here.
	 */
	lateinit var chanOut: ChanViewAction<Unit>
	/**
	 * Carries the flag that keeps the regular-tab info alert from being shown more than once.
	 */
	lateinit var chanDonationState: ChanViewAction<DonationState>
	lateinit var chanToast: ChanViewAction<ToastModel>

	/**
	 * Each child opens when bound with its input and is unbound as the first step of its matching
	 * onXxxOut callback.
	 */
	lateinit var childAlert: ChildComponent<Any?>
	lateinit var childEnterAmount: ChildComponent<Any?>
	lateinit var childSelectPayment: ChildComponent<Any?>
	lateinit var childWebView: ChildComponent<Any?>
	lateinit var childDonationThanksAlert: ChildComponent<Any?>

	/**
	 * Null until onDonationInfoLoaded succeeds; onSelectPaymentOut later replaces it with a copy
	 * when the picker returns an updated method list.
	 */
	private var donationInfo: DonationInfo? = null
	/**
	 * The regular setup as loaded from the server, used as the baseline for
	 * isRegularDonationChanged and for restoring values in regularSelectType; reading it before a
	 * successful load throws, as it is lateinit.
	 */
	private lateinit var initRegularDonations: RegularDonations

	lateinit var asyncGetDonationInfo: ExecutableAction<Unit, DonationInfo>
	lateinit var asyncWallet: ExecutableAction<GooglePayRequest, GooglePayPaymentData>
	lateinit var asyncMakeOneTimeDonation: ExecutableAction<PostOneTimeDonation.In, Unit>
	lateinit var asyncUpdateRegularDonations: ExecutableAction<PostRegularDonations.In, Unit>

	/**
	 * Records which tab opened the shared payment picker, so onSelectPaymentOut can route the
	 * result; it is reset to null after every picker result.
	 */
	private var selectPaymentDonationType: DonationType? = null

	/**
	 * The analytics "design" value records which layout was chosen: "new" for the remote-config
	 * setup and "old" for the tabbed flow.
	 */
	override fun onAttached() {
		// When this chain yields null, the tabbed one-time/regular design is used instead of the
		// card layout.
		val chargesRc = (remoteConfigLogger.getObject(DonationsRC::class.java, "donations") as DonationsRC?)
			?.toNewDonationSetup(stateSettings.value.language.languageCode)
		if (chargesRc != null) {
			AnalyticsTracker.logEvent(
				"charity_view",
				AnalyticsTracker.buildBundle(
					"referral" to input.analyticsFrom,
					"design" to "new",
				),
				tag = "DonationAnalytics",
			)
			setupChargesToCard(chargesRc)
		} else {
			AnalyticsTracker.logEvent(
				"charity_view",
				AnalyticsTracker.buildBundle(
					"referral" to input.analyticsFrom,
					"design" to "old",
				),
				tag = "DonationAnalytics",
			)
			setupOneTimeAndRegularCharges()
		}
	}

	/**
	 * Publishes a placeholder state with progress on, no amounts, a NONE regular setup and the
	 * one-time tab, then loads the real data; the message falls back to a string resource when no
	 * localized remote text exists.
	 */
	private fun setupOneTimeAndRegularCharges() {
		val text = (remoteConfigLogger.getObject(LocalizedText::class.java, "charityTexts") as LocalizedText?)
			?.getLocalizedText(stateSettings.value.language.languageCode)
		DonationTracker.onTabSelected(DonationType.ONE_TIME)
		chanViewModel.update {
			OneTimeAndRegularChargesViewModel(
				true,
				DonationInfo.donationIcon56dp,
				DonationInfo.donationTitle,
				if (text != null) ImmutableStringArgs(text) else ImmutableStringArgs(R.string.ui_order_alerts_charity_message),
				true,
				null,
				null,
				false,
				DonationType.ONE_TIME,
				OneTimeDonations(emptyList(), null),
				RegularDonations(RegularDonationsType.NONE, null, null, Currency.DEFAULT),
				false,
			)
		}
		// The placeholder is in place before the request starts, so onDonationInfoLoaded always
		// finds a OneTimeAndRegularChargesViewModel to fill in.
		asyncGetDonationInfo.execute(Unit) { error, donationInfo -> onDonationInfoLoaded(this, error, donationInfo) }
	}

	/**
	 * Exactly one of the icon drawable and the animation file is set, chosen by droneIcon; the
	 * goal text is wrapped only when present.
	 */
	private fun setupChargesToCard(donationSetup: NewDonationsSetup) {
		chanViewModel.update {
			ChargesToCardState(
				if (donationSetup.droneIcon) null else R.drawable.ic_heart_ua_56dp,
				if (donationSetup.droneIcon) "drone.lottie" else null,
				ImmutableStringArgs(donationSetup.title),
				ImmutableStringArgs(donationSetup.description),
				donationSetup.goal?.let { ImmutableStringArgs(it) },
				donationSetup.card,
				donationSetup.link,
			)
		}
	}

	/**
	 * Back is always consumed here, and closing is delegated to whoever listens on chanOut.
	 */
	override fun onBack(): Boolean {
		chanOut.update { Unit }
		return true
	}

	/**
	 * The alert's result carries nothing this screen needs, so it is just closed.
	 */
	fun onAlertOut(out: AlertOut) {
		childAlert.unbind()
	}

	/**
	 * Shows progress, then posts the donation; the Google Pay token, merchant and gateway are left
	 * null for other payment types.
	 */
	private fun makeOneTimeDonationRequest(
		donation: DonationAmount, method: PaymentMethod,
		token: String? = null,
		googlePayMerchantId: String? = null,
		googlePayGatewayValue: String? = null,
	) {
		chanViewModel.update { q ->
			if (q !is OneTimeAndRegularChargesViewModel) return@update q
			q.copy(inProgress = true)
		}
		// A null amount value is sent as 0.0.
		val amount = DonationInfo.Amount(donation.value ?: 0.0, donation.currency)
		asyncMakeOneTimeDonation.execute(
			PostOneTimeDonation.In(
				amount = amount,
				paymentMethod = method,
				googlePayToken = token,
				merchant = googlePayMerchantId,
				gateway = googlePayGatewayValue
			)
		) { error, result -> onDonationRequestResult(this, error, result) }
	}

	/**
	 * Opens amount entry for the custom slot, which is the entry with a null index appended last
	 * by onDonationInfoLoaded.
	 */
	private fun oneTimeEnterCustomAmount() {
		val viewModel = chanViewModel.value as? OneTimeAndRegularChargesViewModel ?: return
		val donationInfo = donationInfo ?: return
		AnalyticsTracker.logEvent("charity_custom_sum_click", tag = "DonationAnalytics")
		val oneTimeDonations = viewModel.oneTimeDonations
		val amount = oneTimeDonations.amounts.find { it.index == null }
		// The step comes from the custom slot's currency, then the first amount's currency, then
		// Currency.DEFAULT; the maximum comes from the loaded one-time info.
		val input = AmountInput(
			title = StringRes2(R.string.ui_order_alerts_charity_enterSum),
			additionalInfo = null,
			initAmount = amount?.value,
			step = amount?.currency?.tipsStep ?: oneTimeDonations.amounts.getOrNull(0)?.currency?.tipsStep ?: Currency.DEFAULT.tipsStep,
			maxAmount = donationInfo!!.oneTimeDonationInfo.maxAvailableAmount.value,
		)
		childEnterAmount.bind(input)
	}

	/**
	 * Preselects the current one-time method by looking up its id among the available methods; an
	 * unknown or missing id opens the picker with nothing preselected.
	 */
	private fun oneTimeSelectPayment() {
		val viewModel = chanViewModel.value as? OneTimeAndRegularChargesViewModel ?: return
		val donationInfo = donationInfo ?: return
		AnalyticsTracker.logEvent(
			"payment_method_click",
			AnalyticsTracker.buildBundle("referral" to "charity_onetime"),
			tag = "OrderDetailsAnalytics",
		)
		val oneTimeDonations = viewModel.oneTimeDonations
		val selectedMethod = oneTimeDonations.selectedPayment
			?.let { selectedPayment ->
				selectedPayment.id?.let { id -> donationInfo!!.availablePaymentMethods.methods.find { it.id == id } }
			}
		// This must be set before binding, because the picker's result is routed by this value.
		selectPaymentDonationType = DonationType.ONE_TIME
		val input = SelectPaymentIn(
			selectedPaymentMethod = selectedMethod,
			paymentMethods = donationInfo!!.availablePaymentMethods,
			notAllowedTypes = emptyList(),
		)
		childSelectPayment.bind(input)
	}

	/**
	 * Selection is by value, not index, so every entry with an equal value is marked; a null
	 * amount deselects all entries.
	 */
	private fun oneTimeSelectAmount(amount: DonationAmount?) {
		chanViewModel.update { q ->
			if (q !is OneTimeAndRegularChargesViewModel) return@update q
			val copy = q.oneTimeDonations
				.amounts
				.map { it.copy(selected = amount != null && amount.value == it.value) }
			q.copy(oneTimeDonations = q.oneTimeDonations.copy(amounts = copy))
		}
	}

	/**
	 * Puts the typed amount into the custom slot; see reduceDonationSum.
	 */
	private fun oneTimeOnCustomAmountEntered(amount: Double?) {
		chanViewModel.update { reduceDonationSum(amount, it) }
	}

	private fun oneTimeOnPaymentChanged(paymentMethod: PaymentMethod) {
		chanViewModel.update { reducePaymentMethod(paymentMethod, it) }
	}

	/**
	 * With no selected amount nothing happens; otherwise the click is logged and the payment flow
	 * starts.
	 */
	private fun oneTimeDonate() {
		val viewModel = chanViewModel.value as? OneTimeAndRegularChargesViewModel ?: return
		viewModel.oneTimeDonations.amounts.find { it.selected }?.let { donation ->
			AnalyticsTracker.logEvent(
				"charity_pay_click",
				AnalyticsTracker.buildBundle("value" to donation.value),
				tag = "DonationAnalytics",
			)
			oneTimeDonate(donation)
		}
	}

	/**
	 * The payment is resolved as the selected id among available methods, else the one-time
	 * default; if neither exists, nothing is sent. Google Pay first fetches a wallet token and
	 * posts only from its callback, while other types post at once.
	 */
	private fun oneTimeDonate(donation: DonationAmount) {
		val viewModel = chanViewModel.value as? OneTimeAndRegularChargesViewModel ?: return
		val donationInfo = donationInfo!!
		val selectedPaymentId = viewModel.oneTimeDonations.selectedPayment?.id
		val selectedPayment = donationInfo.availablePaymentMethods.methods
			.firstOrNull { it.id == selectedPaymentId }
			?: this.donationInfo!!.oneTimeDefaultPaymentMethod
			?: return
		when (selectedPayment.type) {
			PaymentType.GOOGLE_PAY -> initGooglePay(donation, selectedPayment) { token ->
				makeOneTimeDonationRequest(
					donation, selectedPayment,
					token = token,
					googlePayMerchantId = selectedPayment.merchant,
					googlePayGatewayValue = selectedPayment.gateway
				)
			}

			else -> makeOneTimeDonationRequest(donation, selectedPayment)
		}
	}

	/**
	 * The flag is set before binding, so repeated regular-tab events show the alert only once for
	 * as long as DonationState keeps the flag.
	 */
	private fun showRegularInfoAlert() {
		if (chanDonationState.value.isRegularDonationsDialogShowed) return
		chanDonationState.update { it.copy(isRegularDonationsDialogShowed = true) }
		val builder = AlertBuilder().apply {
			setHeader(R.string.ui_order_alerts_charity_regular_title)
			setMessage(R.string.ui_order_alerts_charity_thanks_regularly_description)
			setNegativeButton(R.string.buttons_close, null)
		}
		childAlert.bind(builder)
	}

	/**
	 * NONE clears the value and immediately sends the confirmation, since picking it turns regular
	 * donations off.
	 */
	private fun regularSelectType(regularType: RegularDonationsType) {
		val viewModel = chanViewModel.value as? OneTimeAndRegularChargesViewModel ?: return
		// initRegularDonations is assigned together with donationInfo, so this guard also keeps
		// the lateinit read below safe.
		if (donationInfo == null) return
		val regularDonations = viewModel.regularDonations
		val value: Double? = when (regularType) {
			RegularDonationsType.NONE -> null
			// The loaded value is reused only when the loaded type matches. For example, with a
			// loaded PERCENT of 5, choosing FIXED gives 10.0 and switching back to PERCENT gives 5
			// again.
			RegularDonationsType.FIXED -> initRegularDonations
				.takeIf { it.selectedType == RegularDonationsType.FIXED }
				?.value
				?: 10.0

			RegularDonationsType.PERCENT -> initRegularDonations
				.takeIf { it.selectedType == RegularDonationsType.PERCENT }
				?.value
				?: 10.0
		}
		val copy = regularDonations.copy(selectedType = regularType, value = value)
		// The changed flag is computed against initRegularDonations by applyRegularDonations.
		chanViewModel.update { applyRegularDonations(copy, this, it) }
		if (regularType == RegularDonationsType.NONE) {
			regularConfirm()
		}
	}

	/**
	 * Unlike the type and payment reducers, this marks the setup as changed even when the value
	 * equals the loaded one.
	 */
	private fun regularValueChanged(value: Double?) {
		val viewModel = chanViewModel.value as? OneTimeAndRegularChargesViewModel ?: return
		val copy = viewModel.regularDonations.copy(value = value)
		chanViewModel.update { q ->
			if (q !is OneTimeAndRegularChargesViewModel) return@update q
			q.copy(regularDonations = copy, isRegularDonationChanged = true)
		}
	}

	/**
	 * Google Pay is passed as not allowed, so the regular picker cannot offer it.
	 */
	private fun regularSelectPayment() {
		val viewModel = chanViewModel.value as? OneTimeAndRegularChargesViewModel ?: return
		val donationInfo = donationInfo ?: return
		AnalyticsTracker.logEvent(
			"payment_method_click",
			AnalyticsTracker.buildBundle("referral" to "charity_regular"),
			tag = "DonationAnalytics",
		)
		val regularDonations = viewModel.regularDonations
		val selectedMethod = regularDonations.selectedPayment
			?.let { it.id?.let { id -> donationInfo!!.availablePaymentMethods.methods.find { it.id == id } } }
		selectPaymentDonationType = DonationType.REGULAR
		val input = SelectPaymentIn(
			selectedPaymentMethod = selectedMethod,
			paymentMethods = donationInfo!!.availablePaymentMethods,
			notAllowedTypes = listOf(PaymentType.GOOGLE_PAY),
		)
		childSelectPayment.bind(input)
	}

	/**
	 * Sends the current regular setup, including NONE, with progress shown until the response
	 * arrives. Analytics are logged only for FIXED and PERCENT.
	 */
	private fun regularConfirm() {
		val viewModel = chanViewModel.value as? OneTimeAndRegularChargesViewModel ?: return
		chanViewModel.update { q ->
			if (q !is OneTimeAndRegularChargesViewModel) return@update q
			q.copy(inProgress = true)
		}
		val donationInfo = donationInfo!!

		val regularDonations = viewModel.regularDonations
		// The selected id must match an available method, otherwise the regular default is used.
		val selectedPaymentId = regularDonations.selectedPayment?.id
		// Falls back to the regular default method. If both are missing, the request is sent with
		// a null payment method.
		val selectedPayment = donationInfo.availablePaymentMethods.methods
			.firstOrNull { it.id == selectedPaymentId }
			?: this.donationInfo!!.regularDefaultPaymentMethod
		val type = regularDonations.selectedType
		val value = regularDonations.value
		when (type) {
			RegularDonationsType.FIXED -> AnalyticsTracker.logEvent(
				"charity_regular_approve",
				AnalyticsTracker.buildBundle(
					"setup" to "fix",
					"value" to value
				),
				tag = "DonationAnalytics",
			)

			RegularDonationsType.PERCENT -> AnalyticsTracker.logEvent(
				"charity_regular_approve",
				AnalyticsTracker.buildBundle(
					"setup" to "percent",
					"value" to value
				),
				tag = "DonationAnalytics",
			)

			RegularDonationsType.NONE -> {}
		}
		asyncUpdateRegularDonations.execute(
			PostRegularDonations.In(
				type = type,
				value = value,
				currency = regularDonations.currency,
				paymentMethod = selectedPayment,
			)
		) { error, result ->
			chanViewModel.update { q ->
				if (q !is OneTimeAndRegularChargesViewModel) return@update q
				q.copy(inProgress = false)
			}
			// This checks the setup captured when confirm started, so turning regular donations
			// off never shows the thanks alert; an error only clears progress.
			if (error == null && result != null && regularDonations.selectedType != RegularDonationsType.NONE) {
				childDonationThanksAlert.bind(Unit)
			}
		}
	}

	/**
	 * The callback runs only when the wallet returns data without an error; an error shows a
	 * toast, and a result with neither data nor error does nothing.
	 */
	private fun initGooglePay(
		donation: DonationAmount, method: PaymentMethod, callback: (String) -> Unit,
	) {
		val amount = donation.value ?: 0.0
		val currency = donation.currency
		asyncWallet.execute(
			GooglePayRequest(
				price = amount,
				countryCode = currency.country,
				currencyCode = currency.code,
				gateway = method.gateway,
				gatewayMerchantId = method.merchant,
				authMethods = method.authMethods,
			)
		) { error, paymentData ->
			if (paymentData != null && error == null) {
				callback(paymentData.paymentData)
			} else if (error != null) {
				chanToast.update { ToastModel.create(R.string.ui_payment_details_googlePayError) }
			}
		}
	}

	/**
	 * Cancelling leaves the amounts untouched; otherwise the entered amount, possibly null, goes
	 * into the custom slot.
	 */
	fun onEnterAmountOut(out: AmountOutput) {
		childEnterAmount.unbind()
		if (out.isCancel) return
		AnalyticsTracker.logEvent(
			"charity_custom_sum_done_click",
			AnalyticsTracker.buildBundle("value" to out.amount),
			tag = "DonationAnalytics",
		)
		oneTimeOnCustomAmountEntered(out.amount)
	}

	/**
	 * Updated methods are merged into donationInfo before routing, so later pickers and payment
	 * lookups see, for example, a newly added card.
	 */
	fun onSelectPaymentOut(out: SelectPaymentOut) {
		childSelectPayment.unbind()

		out.updatedPaymentMethods?.let { updatedPaymentMethods ->
			val prev = donationInfo!!
			donationInfo = prev.copy(availablePaymentMethods = prev.availablePaymentMethods.copy(methods = updatedPaymentMethods))
		}

		out.selectedPaymentMethod?.let { selectedMethod ->
			// method selected
			when (selectPaymentDonationType) {
				DonationType.ONE_TIME -> oneTimeOnPaymentChanged(selectedMethod)
				DonationType.REGULAR -> regularOnPaymentChanged(selectedMethod)
				else -> {}
			}
		}
		// Reset even when nothing was picked, so a stale tab cannot receive a later result.
		selectPaymentDonationType = null
	}

	/**
	 * Dismissing the thanks alert also closes the whole donation screen.
	 */
	fun onDonationThanksAlertOut(out: Unit) {
		childDonationThanksAlert.unbind()
		onBack()
	}

	/**
	 * The changed flag compares against the loaded setup, so picking the originally loaded method
	 * again clears it if nothing else differs.
	 */
	private fun regularOnPaymentChanged(paymentMethod: PaymentMethod) {
		val viewModel = chanViewModel.value as? OneTimeAndRegularChargesViewModel ?: return
		val copy = viewModel.regularDonations.copy(selectedPayment = paymentMethod.toSelectedPayment())
		chanViewModel.update { reduceRegularDonations(copy, this, it) }
	}

	/**
	 * Routes each view event to its handler; SwitchTab updates the state and tracker here, and
	 * DonateInWebView opens the card layout's link.
	 */
	fun onViewAction(action: DonationEvent) {
		when (action) {
			is OnBack -> onBack()

			// region One Time Tab
			is OneTimeDonate -> oneTimeDonate()
			is OneTimeSelectAmount -> oneTimeSelectAmount(action.amount)
			is OneTimeEnterCustomAmount -> oneTimeEnterCustomAmount()
			is OneTimeSelectPayment -> oneTimeSelectPayment()
			// endregion

			// region Regular Tab
			is OnRegularTab -> showRegularInfoAlert()
			is RegularSelectType -> regularSelectType(action.regularType)
			is RegularValueChanged -> regularValueChanged(action.newValue)
			is RegularSelectPayment -> regularSelectPayment()
			is RegularConfirm -> regularConfirm() // endregion

			// region Charges to card
			is DonateInWebView -> childWebView.bind(WebViewInput(action.link))
			// endregion

			is SwitchTab -> {
				chanViewModel.update { q ->
					if (q !is OneTimeAndRegularChargesViewModel) return@update q
					q.copy(selectedDonationTab = action.tab)
				}
				DonationTracker.onTabSelected(action.tab)
			}
		}
	}

	/**
	 * The web view's result is not used; the child is only closed.
	 */
	fun onWebViewOut(out: WebViewOut) {
		childWebView.unbind()
	}

	companion object {
		/**
		 * Loading is cleared whether or not the request fails. On failure donationInfo stays null,
		 * and the one-time and regular handlers dereference it with !!, so they rely on this call
		 * having succeeded.
		 */
		@JvmStatic
		fun onDonationInfoLoaded(component: DonationComponent, error: ErrorResponse?, donationInfo: DonationInfo?) {
			// Progress is cleared before the result is checked.
			component.chanViewModel.update { q ->
				if (q !is OneTimeAndRegularChargesViewModel) return@update q
				q.copy(inProgress = false)
			}
			if (error == null && donationInfo != null) {
				component.donationInfo = donationInfo
				val regularType = donationInfo.regularDonationsInfo.type
				// The saved regular method wins over the regular default; if both are null, the
				// regular setup has no payment.
				val regularPayment = donationInfo.regularDonationsInfo.paymentMethod
					?: donationInfo.regularDefaultPaymentMethod
				component.initRegularDonations = RegularDonations(
					regularType,
					regularPayment?.toSelectedPayment(),
					donationInfo.regularDonationsInfo.value,
					donationInfo.regularDonationsInfo.currency,
				)
				// currency of the last amount pattern, reused for the custom amount
				var lastCurrency: Currency? = null
				component.chanViewModel.update { q ->
					if (q !is OneTimeAndRegularChargesViewModel) return@update q
					val isPaymentCardAddEnabled =
						donationInfo.availablePaymentMethods.isPaymentCardAddEnabled

					val totalDonations = donationInfo.totalDonatedByAll
					val clientDonations = donationInfo.totalDonatedByClient
					val amounts = donationInfo.oneTimeDonationInfo.amountPatterns
						.mapIndexed { index, amount ->
							lastCurrency = amount.currency
							DonationAmount(index, amount.value, amount.currency, false)
						}
						.toMutableList()
					amounts.add(DonationAmount(null, null, lastCurrency ?: Currency.DEFAULT, false))
					// The one-time payment starts as the one-time default, else the first
					// available method, else none.
					val selectedPayment = donationInfo.oneTimeDefaultPaymentMethod?.toSelectedPayment()
						?: donationInfo.availablePaymentMethods.methods
							.takeIf { it.isNotEmpty() }
							?.get(0)
							?.toSelectedPayment()
					q.copy(
						isPaymentCardAddEnabled = isPaymentCardAddEnabled,
						totalDonations = totalDonations,
						clientDonations = clientDonations,
						oneTimeDonations = OneTimeDonations(amounts, selectedPayment),
						regularDonations = component.initRegularDonations
					)
				}
			}
		}

		/** Loading is cleared; a sent donation shows the thanks alert. */
		@JvmStatic
		fun onDonationRequestResult(component: DonationComponent, error: ErrorResponse?, result: Unit?) {
			component.chanViewModel.update { q ->
				if (q !is OneTimeAndRegularChargesViewModel) return@update q
				q.copy(inProgress = false)
			}
			if (error == null && result != null) {
				component.childDonationThanksAlert.bind(Unit)
			}
		}

		/** The one-time amounts with the custom one entered. */
		@JvmStatic
		fun reduceDonationSum(amount: Double?, q: DonationUiState): DonationUiState {
			// Pattern entries, which have a non-null index, are all deselected. The custom slot
			// takes the amount and is selected only when it is non-null. For example, 250 selects
			// just the custom slot at 250, and null leaves nothing selected.
			if (q !is OneTimeAndRegularChargesViewModel) return q
			val oneTimeDonations = q.oneTimeDonations
			val copy = oneTimeDonations.amounts
				.map {
					if (it.index != null) it.copy(selected = false)
					else it.copy(value = amount, selected = amount != null)
				}
			return q.copy(oneTimeDonations = q.oneTimeDonations.copy(amounts = copy))
		}

		/** The one-time donation paid with [paymentMethod]. */
		@JvmStatic
		fun reducePaymentMethod(paymentMethod: PaymentMethod, q: DonationUiState): DonationUiState {
			// Only the one-time selection changes; the regular setup keeps its own payment.
			if (q !is OneTimeAndRegularChargesViewModel) return q
			val oneTimeDonations = q.oneTimeDonations.copy(selectedPayment = paymentMethod.toSelectedPayment())
			return q.copy(oneTimeDonations = oneTimeDonations)
		}

		/**
		 * The regular setup of the chosen type. The changed flag compares against the values loaded
		 * from the server, so going back to the initial type and value clears it again.
		 */
		@JvmStatic
		internal fun applyRegularDonations(copy: RegularDonations, component: DonationComponent, q: DonationUiState): DonationUiState {
			if (q !is OneTimeAndRegularChargesViewModel) return q
			return q.copy(regularDonations = copy, isRegularDonationChanged = copy != component.initRegularDonations)
		}

		/**
		 * The regular setup paid with the chosen method. The changed flag is true only while the
		 * regular setup differs from the initially loaded one.
		 */
		@JvmStatic
		internal fun reduceRegularDonations(copy: RegularDonations, component: DonationComponent, q: DonationUiState): DonationUiState {
			if (q !is OneTimeAndRegularChargesViewModel) return q
			return q.copy(regularDonations = copy, isRegularDonationChanged = component.initRegularDonations != copy)
		}

		/** The state with progress shown while a one-time donation is sent. */
		fun startOneTimeLoading(state: DonationUiState): DonationUiState =
			(state as? OneTimeAndRegularChargesViewModel)?.copy(inProgress = true) ?: state

		/** The state with progress hidden once the regular donations are saved. */
		fun clearRegularLoading(state: DonationUiState): DonationUiState =
			(state as? OneTimeAndRegularChargesViewModel)?.copy(inProgress = false) ?: state

		/** The state on the tab that a SwitchTab action picks. */
		fun applyViewAction(action: DonationEvent, state: DonationUiState): DonationUiState =
			if (state is OneTimeAndRegularChargesViewModel && action is SwitchTab) state.copy(selectedDonationTab = action.tab) else state

		/** The Google Pay error toast. */
		fun googlePayErrorToast(toast: ToastModel): ToastModel = ToastModel.create(R.string.ui_payment_details_googlePayError)

		/** The state with progress hidden once a one-time donation is sent. */
		fun clearLoadingAfterDonation(state: DonationUiState): DonationUiState =
			(state as? OneTimeAndRegularChargesViewModel)?.copy(inProgress = false) ?: state

		/** The state with progress shown while the regular donations are saved. */
		fun startRegularLoading(state: DonationUiState): DonationUiState =
			(state as? OneTimeAndRegularChargesViewModel)?.copy(inProgress = true) ?: state

		/** The state with progress hidden. */
		fun clearLoading(state: DonationUiState): DonationUiState =
			(state as? OneTimeAndRegularChargesViewModel)?.copy(inProgress = false) ?: state

		/**
		 * Returns Unit whatever Unit output it receives.
		 */
		fun ignoreUnit(out: Unit) = Unit

		/** The regular donations dialog is not offered again. */
		fun markRegularDialogShown(state: DonationState): DonationState = state.copy(isRegularDonationsDialogShowed = true)
	}
}
