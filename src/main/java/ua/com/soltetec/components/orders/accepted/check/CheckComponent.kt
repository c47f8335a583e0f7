/*
 * Drives the rating and receipt screen for a completed order: it shows the order's amounts and
 * route, collects a star rating, feedback tags, a comment and an optional tip, and sends them as
 * feedback. The companion functions are pure CheckViewModel transforms that are always applied
 * through chanModel.update, while the component keeps the rating, the tag bit mask, the tag lists
 * and the tip list as its own state. onAttached must run first, because it picks the five-star
 * tags, builds the tip list and starts the Google Pay and payment-link loads. After that,
 * onViewResult and the child dialog result handlers change that state. A send either goes straight
 * to the feedback request or, when a tip is due and a Google Pay method is known, goes through the
 * wallet first and passes its payment data on.
 */
package ua.com.soltetec.components.orders.accepted.check

import androidx.compose.ui.Alignment
import app.mvi.ExecutableAction as Async
import app.mvi.ChanViewAction as Channel
import app.mvi.ChildComponent as Child
import app.mvi.ViewLifecycleAdapter as Component
import app.mvi.StateHolder as State
import app.check.CheckViewModel
import app.check.ViewResult as CheckViewResult
import app.check.SetComment as CommentClicked
import app.check.InvoiceDownloadingInfo
import app.check.OnPayToDriverCard as PaymentLinksClicked
import app.check.DefaultEvent as SendClicked
import app.check.Rating as StarsSelected
import app.check.Option2 as TagToggled
import app.check.Tip as TipClicked
import app.check.TipModel as TipItem
import com.google.android.gms.internal.measurement.PriceFormatter
import app.compose.layout.UpdateTextFieldInput as CommentDialogInput
import app.compose.layout.FieldUpdateOut as CommentOut
import app.compose.layout.TextInputField as CommentText
import app.amount.AmountInput as EnterAmountInput
import app.amount.AmountOutput
import orderupdate.PaymentLinksService
import app.ui.sheet.PaymentInput as PaymentLinksAlertInput
import app.ui.sheet.PaymentLinkOut as PaymentLinksAlertOut
import app.orders.route.RouteInput
import app.orders.route.OrderMode as RouteMode
import ua.com.soltetec.api.FeedbackRequest
import ua.com.soltetec.api.PaymentRequest
import ua.com.soltetec.api.base.ApiRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.order.SetOfOrderIds
import ua.com.soltetec.models.DriverFeedbackTags
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.Payment
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.User
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.PaymentLinks
import ua.com.soltetec.models.order.PaymentType
import ua.com.soltetec.models.order.updateSpecifiedOrderToCopy
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.models.settings.Settings
import app.session2.StringRes2 as FormattedTextRes
import app.session2.StringArgs as TextRes
import app.core2.GooglePayRequest as WalletInput
import app.core2.GooglePayPaymentData as WalletOutput

class CheckComponent : Component() {
    /**
     * Each function returns a changed copy of the model and never touches the channel itself.
     * Example for updateOrderState: with cost 150, idleCost 20 and discount 10, tripPrice is 10 +
     * (150 - 20) = 140 and downtime is 20. updateOrderState also reads currentTags and _tips from
     * the component, so both must already be set when it is called.
     */
    companion object {
        /** The model with the completed order's amounts, the rating tags and the tips. */
        fun updateOrderState(order: Order, component: CheckComponent, model: CheckViewModel): CheckViewModel =
            model.copy(
                array = component.currentTags,
                currency = order.currency,
                fullAmount = order.cost,
                tripPrice = order.discount + (order.cost - order.idleCost),
                addedPrice = order.options.tips,
                discount = order.discount,
                downtime = order.idleCost,
                paymentIconResId = order.options.paymentMethod.type.iconId,
                tips = component._tips,
                isHonoraryVolunteer = order.driver?.isHonoraryVolunteer ?: false
            )

        /** The captured tips, as selected, replace the model's. */
        @JvmStatic
        fun applySelectedTips(tips: List<*>, model: CheckViewModel): CheckViewModel =
            model.copy(tips = tips.map { it as TipItem })

        /** The title and best flag of each star rating, as setStars shows them. */
        @JvmStatic
        fun setHorribleStars(model: CheckViewModel) = model.copy(titleId = R.string.ui_order_alerts_rate_horrible, isBest = false)

        @JvmStatic
        fun setBadStars(model: CheckViewModel) = model.copy(titleId = R.string.ui_order_alerts_rate_bad, isBest = false)

        @JvmStatic
        fun applySatisfactoryStars(model: CheckViewModel) = model.copy(titleId = R.string.ui_order_alerts_rate_satisfactory, isBest = false)

        @JvmStatic
        fun setGoodStars(model: CheckViewModel) = model.copy(titleId = R.string.ui_order_alerts_rate_good, isBest = false)

        /**
         * setPerfectStars is the only star setter that turns isBest on.
         */
        @JvmStatic
        fun setPerfectStars(model: CheckViewModel) = model.copy(titleId = R.string.ui_order_alerts_rate_perfect, isBest = true)

        /** A rating outside 1..5 shows as five stars. */
        @JvmStatic
        fun setPerfectStarsFlagged(model: CheckViewModel) = setPerfectStars(model)

        /** The feedback request has ended. */
        @JvmStatic
        fun resetFeedbackFlags(model: CheckViewModel) = model.copy(loading = false)

        /** The driver's payment links have loaded. */
        @JvmStatic
        fun setPaymentLinksFlag(model: CheckViewModel) = model.copy(isAvailablePayToDriverCard = true)

        /** Without Google Pay for the city no tips are offered. */
        @JvmStatic
        fun resetGooglePayState(model: CheckViewModel) = model.copy(tips = null)
    }


    /**
     * Every lateinit dependency must be assigned before onAttached, which reads several of them
     * straight away; reading an unassigned one throws UninitializedPropertyAccessException.
     */
    lateinit var chanSettings: Channel<Settings>

    lateinit var stateUser: State<User>

    lateinit var chanCity: Channel<CitySelection>

    lateinit var chanDeviceId: Channel<String>

    lateinit var asyncFeedback: Async<FeedbackRequest.Input, Order>

    lateinit var asyncWallet: Async<WalletInput, WalletOutput>

    lateinit var asyncPaymentMethods: Async<PaymentRequest.Input, Payment>

    lateinit var paymentLinksService: PaymentLinksService

    lateinit var chanModel: Channel<CheckViewModel>

    lateinit var chanRoute: Channel<Route>

    /**
     * The child components are bound to open a screen or dialog and unbound when their result
     * arrives in the matching on...Result or on...Out handler.
     */
    lateinit var childRoute: Child<Any?>

    lateinit var childComment: Child<Any?>

    lateinit var childEnterAmountComponent: Child<Any?>

    lateinit var chanToast: Channel<ToastModel>

    /**
     * A successful feedback response is written back into this list through
     * updateSpecifiedOrderToCopy.
     */
    lateinit var chanOrdersFromServer: Channel<Array<Order>>

    lateinit var chanActiveOrder: Channel<Order>

    lateinit var childPaymentLinksAlert: Child<Any?>

    lateinit var chanFeatureDescriptionState: Channel<FeatureDescriptionState>

    lateinit var chanInvoiceDownloadingInfo: Channel<InvoiceDownloadingInfo>

    /**
     * Star count from 1 to 5, set only by setStars; sandFeedback checks it to decide which toasts
     * apply and sends it.
     */
    private var rating: Int = 5

    /**
     * The tag lists are built lazily, once per component, with every tag unselected; setStars
     * hands out a copy made by toMutableList, so toggling tags never changes these templates.
     */
    private val oneStarTags: MutableList<Pair<DriverFeedbackTags, Boolean>> by lazy { oneStarTagsInit() }

    private fun oneStarTagsInit() =
        mutableListOf(
            Pair(DriverFeedbackTags.AStrangerInTheCar, false),
            Pair(DriverFeedbackTags.ThereWasNoTrip, false),
            Pair(DriverFeedbackTags.TheCarIsInTerribleCondition, false),
            Pair(DriverFeedbackTags.DriversWork, false),
            Pair(DriverFeedbackTags.OtherServiceBrand, false)
        )

    /**
     * Ordinary orders use this list for ratings 2, 3 and 4 alike.
     */
    private val threeStarTags: MutableList<Pair<DriverFeedbackTags, Boolean>> by lazy { threeStarTagsInit() }

    private fun threeStarTagsInit() =
        mutableListOf(
            Pair(DriverFeedbackTags.CarCondition, false),
            Pair(DriverFeedbackTags.DriversWork, false),
            Pair(DriverFeedbackTags.Application, false),
            Pair(DriverFeedbackTags.OtherServiceBrand, false)
        )
    private val fiveStarTags: MutableList<Pair<DriverFeedbackTags, Boolean>> by lazy { fiveStarTagsInit() }

    private fun fiveStarTagsInit() =
        mutableListOf(
            Pair(DriverFeedbackTags.EverythingIsFine, false),
            Pair(DriverFeedbackTags.ExemplaryDriver, false),
            Pair(DriverFeedbackTags.TheCarIsInPerfectCondition, false)
        )

    /**
     * Bit mask of the selected tags' DriverFeedbackTags.flag values; setStars resets it to 0 and
     * it is sent as the feedback options.
     */
    private var _options: Int = 0

    // volunteer
    private val volunteerOneStarTags: MutableList<Pair<DriverFeedbackTags, Boolean>> by lazy { volunteerOneStarTagsInit() }

    /**
     * The volunteer lists replace the ordinary ones when the order's tariff string is "VOLUNTEER".
     */
    private fun volunteerOneStarTagsInit() =
        mutableListOf(
            Pair(DriverFeedbackTags.AStrangerInTheCar, false),
            Pair(DriverFeedbackTags.ThereWasNoTrip, false),
            Pair(DriverFeedbackTags.DriversWork, false),
            Pair(DriverFeedbackTags.TakePayment, false),
            Pair(DriverFeedbackTags.DidntDeliver, false)
        )

    private val volunteerThreeStarTags: MutableList<Pair<DriverFeedbackTags, Boolean>> by lazy { volunteerThreeStarTagsInit() }

    private fun volunteerThreeStarTagsInit() =
        mutableListOf(
            Pair(DriverFeedbackTags.DriversWork, false),
            Pair(DriverFeedbackTags.TakePayment, false),
            Pair(DriverFeedbackTags.DidntDeliver, false)
        )
    private val volunteerFiveStarTags: MutableList<Pair<DriverFeedbackTags, Boolean>> by lazy { volunteerFiveStarTagsInit() }

    private fun volunteerFiveStarTagsInit() =
        mutableListOf(
            Pair(DriverFeedbackTags.ItsAlright, false),
            Pair(DriverFeedbackTags.HeroDriver, false),
            Pair(DriverFeedbackTags.ThankYou, false)
        )

    /**
     * Assigned by setStars before anything reads it; TagToggled rebuilds it from _options, and
     * updateOrderState pushes it into the model.
     */
    private lateinit var currentTags: MutableList<Pair<DriverFeedbackTags, Boolean>>

    /**
     * Null when the order has no custom tip presets, or after the Google Pay lookup found no
     * Google Pay method.
     */
    private var _tips: MutableList<TipItem>? = null

    // amount of the selected tip, 0.0 when none is selected
    private val tips: Double
        get() {
            return (_tips?.find { it.selected }?.value ?: 0.0)
        }

    /**
     * Set only when the payment-link load returns a non-empty result; startPaymentLinksAlert does
     * nothing while it is null.
     */
    private var driverPaymentLinks: PaymentLinks? = null

    /**
     * Stays null until loadPaymentDataForGooglePay finds a Google Pay method, so until then a send
     * skips the wallet.
     */
    private var googlePayMethodFromPayment: PaymentMethod? = null

    override fun onAttached() {
        // The Google Pay lookup starts first but completes asynchronously; its callback can later
        // clear _tips and the model's tips.
        super.onAttached()

        // load payment data for google pay
        if (chanActiveOrder.value.options.paymentMethod.type == PaymentType.GOOGLE_PAY) loadPaymentDataForGooglePay()

        // Picks the default five-star tags so that currentTags is initialised before
        // updateOrderState reads it.
        setStars(5)

        val order = chanActiveOrder.value
        // _tips must be assigned before the model update below, which copies it into the model.
        _tips = tipsToModel(order.clientFeedbackCustomTips, null)

        // child [route]
        childRoute.bind(
            RouteInput(
                RouteMode.VIEWER,
                Route(
                    order.route.places.toMutableList(),
                    order.route.distance,
                    order.route.duration,
                    order.route.polyline
                )
            )
        )

        // model
        chanModel.update { updateOrderState(order, this, it) }

        // The invoice info and feature description steps do not depend on the link request, which
        // finishes later in its callback.
        initActiveOrderPaymentLinks()

        // - chanInvoiceDownloadingInfo
        initiateInvoiceDownloadInfo()

        addOrderDetailsToFeatureDescription()
    }

    // region load order payment links
    private fun initActiveOrderPaymentLinks() {
        // The order is read again inside the callback, so the alert check uses the active order as
        // it is when the response arrives.
        val order = chanActiveOrder.value
        // Links are only requested when PaymentLinks.canShowing allows it for this order.
        if (PaymentLinks.canShowing(order)) {
            // Errors are ignored, and null or empty data leaves the model's pay-to-driver flag
            // unset.
            paymentLinksService.getPaymentLinks(order.id) { err, data ->
                if (data != null) {
                    if (data.isNotEmpty()) {
                        driverPaymentLinks = data
                        chanModel.update { setPaymentLinksFlag(it) }
                        // The alert opens on its own only when this order id is not yet in the
                        // service's set of orders whose payment links were clicked; the channel
                        // value is cast to SetOfOrderIds for that check.
                        if ((paymentLinksService.chanOrdersWithClickedPaymentLinks.value as SetOfOrderIds).contains(chanActiveOrder.value.id).not())
                            startPaymentLinksAlert()
                    }
                }
            }
        }
    }
    // endregion

    // region comment
    fun onCommentResult(out: CommentOut) {
        // The dialog is closed first, and the comment only changes when the returned field is a
        // CommentText.
        childComment.unbind()
        (out.updatedField as? CommentText)?.let { comment -> chanModel.update { it.copy(comment = comment.value) } }
    }
    // endregion

    // region enter tips
    fun onTipsSelectorResult(out: AmountOutput) {
        // A null amount closes the amount dialog without changing the tip selection.
        childEnterAmountComponent.unbind()
        out.amount?.let { value ->
            setTipsSelected(customValue = value)
        }
    }
    // endregion

    // region payment links alert
    fun onPaymentLinksAlertOut(out: PaymentLinksAlertOut) {
        // The alert's output is not read; it is only closed.
        childPaymentLinksAlert.unbind()
    }
    // endregion

    fun onViewResult(result: CheckViewResult) {
        // Each view action maps to a single branch, and an unmatched action is ignored.
        when (val out = result.action) {
            is CommentClicked -> {
                childComment.bind(
                    CommentDialogInput(
                        title = TextRes(R.string.ui_order_alerts_rate_tripReview),
                        field = CommentText(out.comment, 200),
                        fieldHint = TextRes(R.string.ui_order_comment_title),
                        fieldAlign = Alignment.TopCenter
                    )
                )
            }

            is StarsSelected -> {
                // setStars resets the tag mask and swaps the tag list, so tags chosen under the
                // previous rating are dropped.
                setStars(out.rate)
                chanModel.update { it.copy(array = currentTags) }
            }

            is TagToggled -> {
                // options is a bit mask of the selected tags
                _options =
                    if ((_options and out.option) == 0) _options + out.option else _options - out.option
                // Example: tags with flags 1, 2 and 4 and _options = 5 give selections true,
                // false, true. Toggling option 4 again subtracts it, giving 1.
                currentTags = currentTags.map { it.first to ((it.first.flag and _options) != 0) }.toMutableList()
                chanModel.update { it.copy(array = currentTags) }
            }

            is TipClicked -> {
                // A non-null id points at a preset tip; a null id means the custom tip item, the
                // one with a null index.
                if (out.idSelected != null) {
                    setTipsSelected(index = out.idSelected)
                } else {
                    val t = _tips?.find { it.index == null }
                    if (t != null) {
                        if (t.value != null) {
                            // A custom tip that is already selected is passed back with its own
                            // value, which setTipsSelected reads as a toggle and deselects.
                            if (t.selected) {
                                setTipsSelected(customValue = t.value)
                            } else {
                                // Otherwise the amount dialog opens, and its result arrives in
                                // onTipsSelectorResult.
                                selectTips(t)
                            }
                        } else {
                            selectTips(t)
                        }
                    }
                }
            }

            // SendClicked and PaymentLinksClicked are singletons, so these branches match them by
            // equality.
            SendClicked.INSTANCE -> {
                // The wallet only runs when a Google Pay method is known and a selected tip is
                // above zero. Otherwise the feedback goes out with empty paymentData and null
                // merchant and gateway.
                if (googlePayMethodFromPayment != null && tips > 0) {
                    initGooglePay()
                } else {
                    sandFeedback()
                }
            }

            PaymentLinksClicked.INSTANCE -> {
                startPaymentLinksAlert()
            }
        }
    }

    // region check feedback (stars)
    private fun sandFeedback(
        paymentData: String = "",
        merchant: String? = null,
        gateway: String? = null
    ) {
        // Ratings 1 and 2 need a non-blank comment. Rating 3 needs a comment or at least one tag.
        // Each refusal shows a toast and sends nothing.
        if (rating in 1..2 && chanModel.value.comment.isBlank()) {
            chanToast.update { ToastModel.create(R.string.ui_order_alerts_rate_extraLowFeedback) }
        } else if (rating == 3 && chanModel.value.comment.isBlank() && _options == 0) {
            chanToast.update { ToastModel.create(R.string.ui_order_alerts_rate_lowFeedback) }
        } else {
            // loading stays true until the callback, which clears it on success and on error
            // alike.
            chanModel.update { it.copy(loading = true) }
            asyncFeedback.execute(
                FeedbackRequest.Input(
                    orderId = chanActiveOrder.value.id,
                    comment = chanModel.value.comment,
                    rating = rating,
                    options = _options,
                    tips = tips,
                    paymentData = paymentData,
                    gateway = gateway,
                    merchant = merchant
                )
            ) { err, order ->
                chanModel.update { resetFeedbackFlags(it) }
                // Only a successful response replaces the order in the server order list.
                if (err == null && order != null) {
                    chanOrdersFromServer.update { it.updateSpecifiedOrderToCopy(order) }
                }
            }
        }
    }
    // endregion

    // region google pay
    private fun initGooglePay() = googlePayMethodFromPayment?.let { method ->
        asyncWallet.execute(
            WalletInput(
                price = tips,
                countryCode = chanActiveOrder.value.country.code,
                currencyCode = chanActiveOrder.value.currency.code,
                gateway = method.gateway,
                gatewayMerchantId = method.merchant,
                authMethods = method.authMethods
            )
        ) { err, data ->
            if (data != null && err == null) {
                // The feedback is sent only after the wallet returns payment data without error; a
                // failed or cancelled wallet step sends nothing.
                sandFeedback(
                    paymentData = data.paymentData,
                    merchant = method.merchant,
                    gateway = method.gateway
                )
            }
        }
    }

    /**
     * A null method clears the tips in both the model and _tips, so no tips are offered
     * afterwards.
     */
    private fun setGooglePayMethodFromPayment(value: PaymentMethod?) {
        if (value == null) {
            chanModel.update { resetGooglePayState(it) }
            _tips = null
        }
        googlePayMethodFromPayment = value
    }

    /**
     * Runs only for orders paid by Google Pay, and looks up the payment methods of the currently
     * selected city.
     */
    private fun loadPaymentDataForGooglePay() {
        asyncPaymentMethods.execute(
            PaymentRequest.Input(cityId = chanCity.value.city.id)
        ) { err, payment ->
            if (err == null && payment != null)
                setGooglePayMethodFromPayment(
                    payment.paymentMethods.methods.find { it.type === PaymentType.GOOGLE_PAY }
                )
        }
    }
    // endregion

    // region invoice
    private fun initiateInvoiceDownloadInfo() {
        // The invoice URL combines the API domain with the active order id, and the download
        // button follows the order's enableInvoice flag.
        chanInvoiceDownloadingInfo.update {
            it.copy(
                url = "https://${ApiRequest.apiDomain}/api/v1/client/orders/${chanActiveOrder.value.id}/invoice",
                showDownloadButton = chanActiveOrder.value.flags.enableInvoice,
                userSessionToken = stateUser.value.sessionId,
                cityId = chanCity.value.city.id.toString(),
                appLanguage = chanSettings.value.language.languageCode,
                deviceUUID = chanDeviceId.value,
                orderId = chanActiveOrder.value.id
            )
        }
    }
    // endregion

    // region routines
    private fun setStars(rate: Int) {
        // Clearing the mask here keeps it in line with the freshly copied tag list, in which every
        // tag is unselected.
        _options = 0
        rating = rate
        // The volunteer choice is an exact comparison with the tariff string "VOLUNTEER".
        val isVolunteer = chanActiveOrder.value.options.tariff.tariff == "VOLUNTEER"
        // Ratings map to tag lists as follows: 1 gets the one-star list, 2 to 4 get the three-star
        // list, and 5 and any other value get the five-star list. Each case also sets the title in
        // the model.
        currentTags = when (rate) {
            1 -> {
                chanModel.update { setHorribleStars(it) }
                if (isVolunteer) volunteerOneStarTags else oneStarTags
            }
            2 -> {
                chanModel.update { setBadStars(it) }
                if (isVolunteer) volunteerThreeStarTags else threeStarTags
            }
            3 -> {
                chanModel.update { applySatisfactoryStars(it) }
                if (isVolunteer) volunteerThreeStarTags else threeStarTags
            }
            4 -> {
                chanModel.update { setGoodStars(it) }
                if (isVolunteer) volunteerThreeStarTags else threeStarTags
            }
            5 -> {
                chanModel.update { setPerfectStars(it) }
                if (isVolunteer) volunteerFiveStarTags else fiveStarTags
            }
            else -> {
                // Example: a rate of 0 or 7 shows the perfect title and the five-star tags, but
                // the raw value is still stored in rating.
                chanModel.update { setPerfectStarsFlagged(it) }
                if (isVolunteer) volunteerFiveStarTags else fiveStarTags
            }
        }.toMutableList()
    }

    /**
     * The order must carry clientMaxCustomTips; a null value throws at the non-null assertion.
     */
    private fun selectTips(tip: TipItem) {
        val max = chanActiveOrder.value.clientMaxCustomTips!!
        val desc = FormattedTextRes(R.string.ui_order_alerts_rate_tips_driverTips)
        val current = tip.value
        val step = chanActiveOrder.value.currency.tipsStep
        // The formatted maximum becomes the argument of the amount label, while the raw max and
        // the currency's tipsStep bound the input.
        val maxStr = PriceFormatter.formatPrice(max, chanActiveOrder.value.currency)
        val amountName = FormattedTextRes(R.string.ui_order_alerts_rate_tips_tipsAmount, listOf(maxStr))
        // The current custom value, possibly null, becomes the dialog's starting amount.
        childEnterAmountComponent.bind(
            EnterAmountInput(
                desc, amountName, current, step, max
            )
        )
    }

    /**
     * Changes the tip items in place, or replaces custom items through copy, then pushes the list
     * to the model. A null or empty _tips does nothing.
     */
    private fun setTipsSelected(index: Int? = null, customValue: Double? = null) {
        _tips?.let { t ->
            if (t.isNotEmpty()) {
                if (index != null) {
                    // index is compared with the list position, which matches the preset items'
                    // own index fields. Example: with presets [10, 20] and the custom item, index
                    // 1 toggles 20 and deselects 10 and the custom item.
                    for (i in t.indices) {
                        if (i != index)
                            t[i].selected = false
                        else {
                            t[i].selected = !t[i].selected
                        }
                    }
                } else {
                    // Without an index, only the custom item, the one with a null index, can end
                    // up selected. A null customValue clears its value. An equal value toggles it.
                    // A different value replaces it and selects it.
                    for (i in t.indices) {
                        if (t[i].index == null) {
                            if (customValue == null) {
                                t[i] = t[i].copy(value = null, selected = false)
                            } else {
                                if (customValue == t[i].value) {
                                    t[i].selected = !t[i].selected
                                } else {
                                    t[i] = t[i].copy(value = customValue, selected = true)
                                }
                            }
                        } else {
                            t[i].selected = false
                        }
                    }
                }
                // The model receives the same list that _tips holds.
                chanModel.update { it.copy(tips = t) }
            }
        }
    }

    /**
     * If binding the alert throws, the child is unbound so that no half-opened alert stays
     * attached.
     */
    private fun startPaymentLinksAlert() {
        driverPaymentLinks?.let {
            val order = chanActiveOrder.value
            try {
                childPaymentLinksAlert.bind(
                    PaymentLinksAlertInput(
                        payToDriverLinks = it,
                        order = order,
                        orderOptions = order.options
                    )
                )
            } catch (_: Exception) {
                childPaymentLinksAlert.unbind()
            }
        }
    }

    // assists
    private fun tipsToModel(
        array: List<Double>?,
        customValue: Double? = null
    ): MutableList<TipItem>? {
        // Example: presets [10.0, 20.0] give items with index 0 and 1 plus a custom item with
        // index null, each unselected. A null array gives null, so no tips are offered.
        array?.let {
            val tips = mutableListOf<TipItem>()
            for (i in it.indices) {
                tips.add(TipItem(value = it[i], index = i, selected = false))
            }
            // the last item holds the custom amount
            tips.add(TipItem(value = customValue, index = null, selected = false))
            return tips
        }
        return null
    }
    // endregion

    // region feature description changes

    private fun addOrderDetailsToFeatureDescription() {
        // Adds the order's creation time and route points to the completed-order points already in
        // the feature description state.
        chanFeatureDescriptionState.update { state ->
            val order = chanActiveOrder.value
            state.copy(
                orderDetails = state.orderDetails.copy(
                    pointsOfCompletedOrders = state.orderDetails.pointsOfCompletedOrders.toMutableList()
                        .apply {
                            add(
                                FeatureDescriptionState.OrderDetails.PointsOfCompletedOrders(
                                    order.created,
                                    buildList {
                                        // The first place is always added, and places 2 to 5 only
                                        // when they are present, in route order.
                                        add(order.route.place1.latLon)
                                        order.route.place2?.let { add(it.latLon) }
                                        order.route.place3?.let { add(it.latLon) }
                                        order.route.place4?.let { add(it.latLon) }
                                        order.route.place5?.let { add(it.latLon) }
                                    }
                                )
                            )
                        }
                )
            )
        }
    }

    // endregion
}
