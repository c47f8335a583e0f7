/*
 * Drives the screen for an active order that has no driver yet. On attach, the order's options are
 * copied into chanOrderOptions, which from then on holds the client's unsent edits; toViewModel
 * compares them with the order's own options to set isEditing, and prices them with chanEstimate.
 * View actions open child editors, and their outputs come back through the on...Selected and
 * on...Edited callbacks, which rewrite chanOrderOptions. Cancel, retry and confirm go to the
 * server keyed by the order id, and a successful result replaces chanActiveOrder. The companion
 * holds the functions that map each channel's old value to its new one.
 */
package ua.com.soltetec.components.orders.search

import alert.AlertOut
import app.core3.MainAction
import app.mapoverlay.MapOverlayGameService
import app.mvi.Channel2
import app.mvi.ChildComponent
import app.mvi.CountDownTimer2
import app.mvi.ErrorResponse
import app.mvi.NestedExecutor
import app.mvi.ViewLifecycleAdapter
import app.order.payment.PaymentPromoMode
import app.orderoptions.OrderOptionsOut
import app.orders.route.OrderMode
import app.orders.route.RouteInput
import app.ordersearch.OrderWaitAction
import app.ordersearch.OrderWaitCallbackAdapter
import app.ordersearch.OrderWaitViewModel
import app.neworder.ComponentActionFunction
import app.ordersearch.DriverStatus
import ua.com.soltetec.models.rc.DriverSearchTexts
import ua.com.soltetec.models.Tariff
import kotlin.jvm.internal.Ref
import app.ordersearch.SearchTextState
import app.ordersearch.ErrorStatusViewModel
import ua.com.soltetec.api.EstimateRequest
import ua.com.soltetec.api.order.updates.OrderUpdatesSendRequest
import app.session2.NumberFormats
import app.session2.StringArgs
import app.ordersearch.TariffViewModel
import app.ordersearch.PriceViewModel
import app.ordersearch.PlaceViewModel
import app.ordersearch.PaymentViewModel
import app.ordersearch.TextCycler
import app.ordersearch.TooltipViewModel
import app.tariffs.TariffsOut
import app.tariffs.TariffsState
import ua.com.soltetec.components.orders.create.NewOrderComponent
import comments.CommentOutput
import obsaren.PaymentAlertOutput
import ua.com.soltetec.client.R
import ua.com.soltetec.executors.ServerConnectionService.Departure
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderStatus
import ua.com.soltetec.models.order.SetOfOrderIds
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.models.settings.Settings

/**
 * The search for a car: shows the active order while no driver has taken it, lets the client
 * change its tariff, options, comment and payment, add tips, retry or cancel it. Built by
 * OrderWaitModule.
 */
class OrderWaitComponent : ViewLifecycleAdapter() {
    /**
     * Bound in onAttached in viewer mode, with a route rebuilt from the active order.
     */
    lateinit var childRoute: ChildComponent<RouteInput>
    lateinit var childTariffSelector: ChildComponent<TariffsState>
    lateinit var childCommentEditor: ChildComponent<Unit>
    lateinit var childOrderOptions: ChildComponent<Unit>
    lateinit var childPayment: ChildComponent<Unit>
    lateinit var childNearCars: ChildComponent<Unit>
    /**
     * The first child asked in onBack, so an open alert takes the back press before any editor
     * beneath it.
     */
    lateinit var childAlert: ChildComponent<Any>
    lateinit var childAttractivePaymentMethodsAlert: ChildComponent<Unit>

    lateinit var chanDeparture: Channel2<Departure>
    lateinit var chanSergeTariffOrders: Channel2<SetOfOrderIds>
    lateinit var chanProposalAddTipsOrders: Channel2<SetOfOrderIds>
    lateinit var chanWelcomePromoCodesByCity: Channel2<Any>
    lateinit var channelDonationState: Channel2<Any>
    lateinit var chanRoute: Channel2<Route>
    /**
     * Estimate for the edited options: toViewModel reads it for tariff and cost, the tariff
     * selector is built from it, and the tips step functions use it to compute the new tips
     * amount.
     */
    lateinit var chanEstimate: Channel2<Estimate>
    lateinit var chanToast: Channel2<Any>
    lateinit var chanOrderOptions: Channel2<OrderOptions>
    lateinit var chanCity: Channel2<Any>
    lateinit var chanMainActions: Channel2<MainAction>
    /**
     * The order as the server last returned it; cancel, retry and confirm results replace it, and
     * restoring edits reads its options.
     */
    lateinit var chanActiveOrder: Channel2<Order>
    /**
     * Read only by takeActiveEstimate.
     */
    lateinit var chanActiveEstimate: Channel2<Estimate>
    lateinit var chanOrdersFromServer: Channel2<Array<Order>>
    lateinit var chanSettings: Channel2<Settings>
    lateinit var chanViewModel: Channel2<OrderWaitViewModel>
    /**
     * Holds the add-tips tooltip flags that dismiss and never-show turn off.
     */
    lateinit var chanTooltipViewModel: Channel2<TooltipViewModel>

    lateinit var driverSearchTextService: TextCycler
    lateinit var mapOverlayGameService: MapOverlayGameService
    /**
     * Cancel and retry both take the order id; their results go to onCancelOrderResult and
     * onRetryOrderResult.
     */
    lateinit var asyncCancelOrder: NestedExecutor<Long, Order>
    lateinit var asyncRetryOrder: NestedExecutor<Long, Order>
    /**
     * Sends confirmed edits; its result goes to onRetryOrderResult, the same handler as a retry.
     */
    lateinit var asyncOrderUpdatesSend: NestedExecutor<OrderUpdatesSendRequest.In, Order>
    lateinit var asyncEstimate: NestedExecutor<Any, Estimate>
    lateinit var tipsChangeTimer: CountDownTimer2

    override fun onAttached() {
        val order = chanActiveOrder.value
        // Any earlier edits are dropped, so the options equal order.options and the first model
        // built below has isEditing false.
        chanOrderOptions.update { takeOrderOptions(order, it) }
        // toMutableList gives the child its own list, so changes it makes to that list do not
        // reach the order's place list.
        childRoute.bind(RouteInput(OrderMode.VIEWER, Route(order.route.places.toMutableList(),
            order.route.distance, order.route.duration, order.route.polyline)))
        chanDeparture.update(OrderWaitCallbackAdapter(this, 1))
        childNearCars.bind(Unit)
        // Must follow the options reset above, because the model is built from chanOrderOptions.
        updateViewModel()
        // The driver status goes to the view model only while the search is in progress; otherwise
        // the model keeps its current search animation.
        if (order.searchDriverStatus.isInProgress()) chanViewModel.update(ComponentActionFunction(DriverStatus(order.searchDriverStatus), 17))
    }

    override fun onBack(): Boolean =
        childAlert.handlesBackPress() || childTariffSelector.handlesBackPress() ||
            childCommentEditor.handlesBackPress() || childOrderOptions.handlesBackPress() ||
            childPayment.handlesBackPress() || childAttractivePaymentMethodsAlert.handlesBackPress()

    fun onActiveOrderChanged(order: Order) {
        // An empty order leaves the edited options alone, but the model is still rebuilt below.
        if (order.isNotEmpty()) {
            // A non-empty order replaces the edits with its own options. Example: the client added
            // 10 in tips without confirming, and an order with tips 0 arrives; the edits are lost
            // and isEditing becomes false.
            chanOrderOptions.update { takeOrderOptionsFrom(order, it) }
        }
        updateViewModel()
        // When the search is not in progress, the search animation is cleared instead of kept.
        if (order.searchDriverStatus.isInProgress()) chanViewModel.update(ComponentActionFunction(DriverStatus(order.searchDriverStatus), 17))
        else chanViewModel.update { clearSearchAnimationFlags(it) }
    }

    /** Edited options are shown at once and priced; they go to the server on confirm. */
    fun onOrderOptionsChanged(old: OrderOptions, new: OrderOptions) {
        // Equal options skip the estimate request, but the departure and the model are still
        // refreshed.
        if (old != new) {
            // The loading state stays on until the estimate callback clears it.
            chanViewModel.update { showEstimateLoading(it) }
            // The points come from the active order's route, priced with the new options rather
            // than the order's.
            val points = chanActiveOrder.value.route.places.map { it.latLon }
            // The callback runs on failure too: a null estimate keeps the previous one, and the
            // loading flag is cleared in both cases.
            asyncEstimate.execute(EstimateRequest.Input(points, new, false, null)) { _: ErrorResponse?, estimate: Estimate? ->
                if (estimate != null) chanEstimate.update { estimate }
                chanViewModel.update { clearRetryFlag(it) }
                // Rebuilt again so the price reflects the new estimate.
                updateViewModel()
            }
        }
        chanDeparture.update(OrderWaitCallbackAdapter(this, 1))
        // Runs at once with the estimate then held, so until the callback the price may still be
        // that of the earlier options.
        updateViewModel()
    }

    /** Shows the active order with the options being edited and their estimate. */
    private fun updateViewModel() {
        // isEditing depends on OrderOptions equality, so any field changed by an editor counts as
        // an edit.
        chanViewModel.update { toViewModel(chanActiveOrder.value, chanOrderOptions.value, chanEstimate.value, it) }
    }

    fun onViewAction(action: OrderWaitAction) {
        val order = chanActiveOrder.value
        when (action) {
            // The selector is seeded from the edits and the current estimate, not from the order
            // on the server.
            OrderWaitAction.ON_CLICK_TARIFF -> childTariffSelector.bind(NewOrderComponent.toTariffsState(chanOrderOptions.value, chanEstimate.value))
            OrderWaitAction.ON_CLICK_OPTIONS -> childOrderOptions.bind(Unit)
            OrderWaitAction.ON_CLICK_PAYMENTS -> childPayment.bind(Unit)
            // Both open the same editor, because its output carries both the comment and the porch
            // number.
            OrderWaitAction.ON_CLICK_COMMENT, OrderWaitAction.ON_CLICK_PORCH -> childCommentEditor.bind(Unit)
            // Uses the server order's id; edits that were not confirmed play no part.
            OrderWaitAction.ON_CLICK_CANCEL_ORDER ->
                asyncCancelOrder.execute(order.id) { error, result -> onCancelOrderResult(this, error, result) }
            OrderWaitAction.ON_CLICK_CREATE_AGAIN ->
                asyncRetryOrder.execute(order.id) { error, result -> onRetryOrderResult(this, error, result) }
            // Sends the edited options held in chanOrderOptions.
            OrderWaitAction.ON_CLICK_CONFIRM -> confirmChanges(order, chanOrderOptions.value)
            // Discards the edits by restoring the order's own options.
            OrderWaitAction.ON_CLICK_CANCEL_EDITING -> chanOrderOptions.update { takeOrderOptions(order, it) }
            OrderWaitAction.ON_CLICK_CLOSE_ERROR -> chanViewModel.update { clearRetryState(it) }
            // Tips change only the local edits; they reach the server only on confirm.
            OrderWaitAction.ON_CLICK_ADD_TIPS -> chanOrderOptions.update { applyAddTips(this, it) }
            OrderWaitAction.ON_CLICK_REMOVE_TIPS -> chanOrderOptions.update { applyRemoveTips(this, it) }
            OrderWaitAction.ON_DISMISS_ADD_TIPS -> chanTooltipViewModel.update { withSurgeAlertOff(it) }
            // Besides hiding the tooltip, the choice is kept in settings.
            OrderWaitAction.ON_NEVER_SHOW_ADD_TIPS -> {
                chanTooltipViewModel.update { withSurgeAlertOff(it) }
                chanSettings.update { disableProposalTips(it) }
            }
            // These actions change nothing here.
            OrderWaitAction.ON_PRICE_DETAILS_TOOLTIP_SHOW, OrderWaitAction.NONE -> Unit
        }
    }

    /** The edited options, tips and payment go to the server, which answers with the changed order. */
    private fun confirmChanges(order: Order, options: OrderOptions) {
        // The loading state is cleared by onRetryOrderResult, which also clears any error status.
        chanViewModel.update { showEstimateLoading(it) }
        // The payment is sent only when its id differs. Example: the order pays with method 5; if
        // the edits still have 5 this is null and no payment update is sent, while picking 7 sends
        // PaymentMethodUpdates(7).
        val payment = options.paymentMethod.takeIf { it.id != order.options.paymentMethod.id }
        // Only the option list, passenger and tips go into AdditionalOptions.
        asyncOrderUpdatesSend.execute(OrderUpdatesSendRequest.In(order.id,
            options = OrderUpdatesSendRequest.In.AdditionalOptions(options.options, options.passenger, options.tips),
            paymentMethod = payment?.let { OrderUpdatesSendRequest.In.PaymentMethodUpdates(it.id) })) { error, result ->
            onRetryOrderResult(this, error, result)
        }
    }

    fun onTariffSelected(out: TariffsOut) {
        // The selector is closed before its choice is applied to the edits.
        childTariffSelector.unbind()
        chanOrderOptions.update { applySelectedTariff(this, out, it) }
    }

    fun onCommentEdited(out: CommentOutput) {
        childCommentEditor.unbind()
        chanOrderOptions.update { applyEditedComment(out, it) }
    }

    fun onOptionSelected(out: OrderOptionsOut) {
        // The options editor stays open unless its output asks to exit, so each change is applied
        // to the edits while it is still shown.
        if (out.exit) childOrderOptions.unbind()
        chanOrderOptions.update { applySelectedOption(out, it) }
    }

    fun onPaymentMethodSelected(mode: PaymentPromoMode) {
        childPayment.unbind()
        // A null method or promo in the output keeps the current one.
        chanOrderOptions.update { applyPaymentMethod(mode, it) }
    }

    fun onAttractivePaymentMethodsAlertOut(out: PaymentAlertOutput) {
        childAttractivePaymentMethodsAlert.unbind()
        // The alert's chosen method replaces the edited payment without any check.
        chanOrderOptions.update { applyAttractivePaymentMethod(out, it) }
    }

    fun onAlertOut(out: AlertOut) {
        // The alert's output is not read; it only closes the alert.
        childAlert.unbind()
    }

    /**
     * Channel updates and request results: each takes the channel's value and gives the new one.
     */
    companion object {
        /** The place row of a stop; several destinations show as a list of names. */
        @JvmStatic fun toPlaceViewModel(places: List<Place>): PlaceViewModel {
            // No places gives a default row. Otherwise the name comes from the last place, falling
            // back from favoriteName to zoneName, then nameOld, then an empty string.
            val place = places.lastOrNull() ?: return PlaceViewModel()
            // Example: for [B, C] the name is C's, names lists B and C, and showCount is true; for
            // [C] alone, names is empty and showCount is false.
            return PlaceViewModel(
                name = StringArgs(place.favoriteName ?: place.zoneName ?: place.nameOld ?: ""),
                names = if (places.size > 1) places.map { it.favoriteName ?: it.zoneName ?: it.nameOld ?: "" } else listOf(),
                address = place.name2 ?: "",
                showCount = places.size > 1,
            )
        }

        /** The screen's model: the order's route, the options as edited and their price. */
        @JvmStatic fun toViewModel(order: Order, options: OrderOptions, estimate: Estimate, model: OrderWaitViewModel): OrderWaitViewModel {
            // The first place gets its own row and all the others go to lastPlace. Example: for A,
            // B, C, firstPlace shows A, lastPlace shows C with the list B, C, and placesCount is
            // 3.
            val places = order.route.places.toList()
            val payment = options.paymentMethod
            // The tariff comes from the estimate for the edited options, so its name and icon
            // follow an unconfirmed tariff choice.
            val tariff = estimate.getTariff(options)
            // With an estimate, the price is that of the edited options; without one, the order's
            // own cost is shown.
            val cost = if (estimate.hasEstimate) estimate.getCost(options, activeOrder = order) else order.cost
            // The price is rounded by the order's currency before formatting. Passengers show as
            // -1 when unset, and high demand needs both an estimate and a surge cost for the
            // options.
            return model.copy(
                firstPlace = toPlaceViewModel(places.take(1)),
                lastPlace = toPlaceViewModel(places.drop(1)),
                payment = PaymentViewModel(payment.type.iconId, payment.type.txtId, payment.description,
                    payment.cardMask ?: "", payment.surcharge, payment.valueCurrency),
                tariff = TariffViewModel(tariff.name, options.passengers ?: -1, tariff.tariffIcon),
                price = PriceViewModel(
                    price = NumberFormats.formatTrimmed(order.currency.roundPrice(cost)),
                    hasTips = options.tips > 0,
                    currency = order.currency,
                    highDemand = estimate.hasEstimate && estimate.getSurgeCost(options) != null,
                    isMinPrice = false,
                    isAddTipsEnabled = true,
                    isRemoveTipsEnabled = options.tips > 0,
                    discount = options.promo?.value,
                    discountType = options.promo?.type,
                ),
                comment = options.comment,
                orderTime = options.orderTime,
                optionsCount = options.options.size,
                hasEstimation = estimate.hasEstimate,
                isEditing = options != order.options,
                placesCount = places.size,
                isDelivery = tariff.isDelivery,
                errorStatus = order.status?.takeIf { it == OrderStatus.NO_DRIVERS_AVAILABLE || it == OrderStatus.CARD_FAILED }?.let {
                    // Only NO_DRIVERS_AVAILABLE and CARD_FAILED give an error row; any other
                    // status, or none, sets errorStatus to null and removes the row.
                    ErrorStatusViewModel(it.statusTextResId, it.statusImageResId, StringArgs(it.statusTextResId),
                        R.attr.otc_text_error, R.attr.otc_background_error)
                },
            )
        }

        /** The driver search status in place of the search animation. */
        @JvmStatic fun withSearchStatus(status: DriverStatus, model: OrderWaitViewModel): OrderWaitViewModel =
            model.copy(searchAnimation = status)

        /** A search text in place of the search animation. */
        @JvmStatic fun withSearchText(text: DriverSearchTexts.Text, model: OrderWaitViewModel): OrderWaitViewModel =
            model.copy(searchAnimation = SearchTextState(text))

        /** Shows a newly picked search text in place of the search animation. */
        @JvmStatic fun onSearchTextUpdated(component: OrderWaitComponent, text: DriverSearchTexts.Text) {
            component.chanViewModel.update { it.copy(searchAnimation = SearchTextState(text)) }
        }

        /** The screen's model with the payment, tariff, price and status built for the order. */
        @JvmStatic fun buildViewState(
            resultRef: Ref.ObjectRef<Unit>, stateRef: Ref.ObjectRef<Unit>, mode: Int, orderOptions: OrderOptions?,
            errorStatus: ErrorStatusViewModel, estimate: Estimate?, component: OrderWaitComponent, tariff: Tariff?,
            payment: PaymentViewModel, tariffModel: TariffViewModel, price: PriceViewModel, model: OrderWaitViewModel,
        ): OrderWaitViewModel = model.copy(
            payment = payment,
            tariff = tariffModel,
            price = price,
            errorStatus = errorStatus,
            hasEstimation = estimate?.hasEstimate == true,
            isDelivery = tariff?.isDelivery ?: model.isDelivery,
        )

        /**
         * Loading is cleared whether the cancel succeeded or not; the active order is replaced
         * only when there is no error and the result is non-null.
         */
        @JvmStatic fun onCancelOrderResult(component: OrderWaitComponent, error: ErrorResponse?, order: Order?) {
            component.chanViewModel.update { clearCancelingState(it) }
            if (error == null && order != null) {
                component.chanActiveOrder.update { order }
            }
        }

        /**
         * Clears the error status as well as loading, so a failed confirm or retry also removes
         * the error row, while the old order stays active.
         */
        @JvmStatic fun onRetryOrderResult(component: OrderWaitComponent, error: ErrorResponse?, order: Order?) {
            component.chanViewModel.update { clearRetryState(it) }
            if (error == null && order != null) {
                component.chanActiveOrder.update { order }
            }
        }

        /**
         * Retries the order that is active when this runs, with the same result handling as the
         * retry button.
         */
        @JvmStatic fun retryAfterTipsTimer(component: OrderWaitComponent) {
            val order = component.chanActiveOrder.value
            component.asyncRetryOrder.execute(order.id) { error, result -> onRetryOrderResult(component, error, result) }
        }

        // The cancelled or retried order replaces its copy among the saved orders.
        @JvmStatic fun cancelOrderCopyArray(order: Order, orders: Array<Order>): Array<Order> =
            orders.map { if (it.id == order.id) order else it }.toTypedArray()
        /**
         * Entries are matched by id. A matching order is replaced wherever it appears, and an
         * unknown id returns a new array with the same entries.
         */
        @JvmStatic fun retryOrderCopyArray(order: Order, orders: Array<Order>): Array<Order> =
            orders.map { if (it.id == order.id) order else it }.toTypedArray()

        /**
         * Both return the order's options and ignore the edits passed in, which is how edits are
         * discarded.
         */
        @JvmStatic fun takeOrderOptions(order: Order, old: OrderOptions): OrderOptions = order.options
        @JvmStatic fun takeOrderOptionsFrom(order: Order, old: OrderOptions): OrderOptions = order.options
        @JvmStatic fun identityOptions(options: OrderOptions): OrderOptions = options
        /**
         * Replaces any options with OrderOptions.EMPTY.
         */
        @JvmStatic fun resetOrderOptions(old: OrderOptions): OrderOptions = OrderOptions.EMPTY
        @JvmStatic fun takeActiveOptions(component: OrderWaitComponent, old: OrderOptions): OrderOptions =
            component.chanActiveOrder.value.options
        @JvmStatic fun restoreActiveOptions(component: OrderWaitComponent, old: OrderOptions): OrderOptions =
            component.chanActiveOrder.value.options
        @JvmStatic fun takeActiveEstimate(component: OrderWaitComponent, old: Estimate): Estimate =
            component.chanActiveEstimate.value
        /**
         * The given estimate is stamped with the id of the order that is active at call time.
         */
        @JvmStatic fun copyEstimateWithOrderId(estimate: Estimate, component: OrderWaitComponent, old: Estimate): Estimate =
            estimate.copy(orderId = component.chanActiveOrder.value.id)
        @JvmStatic fun mergeEstimate(estimate: Estimate, old: Estimate): Estimate = estimate
        @JvmStatic fun replaceEstimate(estimate: Estimate, old: Estimate): Estimate = estimate

        /**
         * The first argument is the component and the second carries the selection. A null
         * passenger count keeps the current one.
         */
        @JvmStatic fun applySelectedTariff(tariffsOut: OrderWaitComponent, orderWaiting: TariffsOut, options: OrderOptions): OrderOptions =
            options.copy(
                tariff = options.tariff.copy(tariff = orderWaiting.selectedTariff),
                passengers = orderWaiting.passengers ?: options.passengers
            )
        /**
         * A null porch number becomes an empty string.
         */
        @JvmStatic fun applyEditedComment(out: CommentOutput, options: OrderOptions): OrderOptions =
            options.copy(comment = OrderComment(out.comment, out.porchNumber?.toString() ?: "", true))
        @JvmStatic fun applySelectedOption(out: OrderOptionsOut, options: OrderOptions): OrderOptions =
            options.copy(options = out.outOptions, passenger = out.outPassenger)
        @JvmStatic fun applyPaymentMethod(mode: PaymentPromoMode, options: OrderOptions): OrderOptions =
            options.copy(
                paymentMethod = mode.selectedPaymentMethod ?: options.paymentMethod,
                promo = mode.selectedPromoCode ?: options.promo
            )
        @JvmStatic fun applyAttractivePaymentMethod(out: PaymentAlertOutput, options: OrderOptions): OrderOptions =
            options.copy(paymentMethod = out.selectedPaymentMethod)
        /**
         * The departure takes the edited tariff and the first breakpoint's position; with no
         * breakpoints the position is null.
         */
        @JvmStatic fun withDepartureFromPlaces(breakpoints: Array<Place>, orderOptions: OrderOptions, departure: Departure): Departure =
            Departure(orderOptions.tariff.tariff, breakpoints.firstOrNull()?.latLon)
        /**
         * The places come from chanRoute, not from the active order's route.
         */
        @JvmStatic fun buildDeparture(component: OrderWaitComponent, old: Departure): Departure =
            withDepartureFromPlaces(component.chanRoute.value.places.toTypedArray(), component.chanOrderOptions.value, old)

        // The estimate steps the tips within its tariff's bounds; the surge and proposal sets
        // remember the orders that were offered them.
        @JvmStatic fun applyAddTips(component: OrderWaitComponent, options: OrderOptions): OrderOptions =
            options.copy(tips = component.chanEstimate.value.addTips(options))
        @JvmStatic fun addTipsToOptions(component: OrderWaitComponent, options: OrderOptions): OrderOptions =
            applyAddTips(component, options)
        @JvmStatic fun applyRemoveTips(component: OrderWaitComponent, options: OrderOptions): OrderOptions =
            options.copy(tips = component.chanEstimate.value.removeTips(options))
        @JvmStatic fun addActiveOrderId(component: OrderWaitComponent, ids: SetOfOrderIds): SetOfOrderIds =
            ids + component.chanActiveOrder.value.id
        /**
         * Entries that are not Long are dropped, and adding an id already in the set leaves it
         * unchanged.
         */
        @JvmStatic fun addOrderToProposalSet(component: OrderWaitComponent, ids: Set<*>): Set<Long> =
            ids.filterIsInstance<Long>().toSet() + component.chanActiveOrder.value.id
        @JvmStatic fun addOrderToSurgeSet(component: OrderWaitComponent, ids: Set<*>): Set<Long> =
            ids.filterIsInstance<Long>().toSet() + component.chanActiveOrder.value.id
        @JvmStatic fun disableProposalTips(settings: Settings): Settings = settings.copy(neverShowProposalAddTips = true)

        @JvmStatic fun withSurgeAlertOn(model: TooltipViewModel): TooltipViewModel =
            model.copy(showAddTips = true, showAddTipsAnimation = true)
        @JvmStatic fun withSurgeAlertOff(model: TooltipViewModel): TooltipViewModel =
            model.copy(showAddTips = false, showAddTipsAnimation = false)

        /**
         * Clears the error row as well as loading; the clear functions below reset only one field
         * each.
         */
        @JvmStatic fun clearRetryState(model: OrderWaitViewModel): OrderWaitViewModel = model.copy(errorStatus = null, isLoading = false)
        @JvmStatic fun clearRetryFlag(model: OrderWaitViewModel): OrderWaitViewModel = model.copy(isLoading = false)
        @JvmStatic fun clearCancelingState(model: OrderWaitViewModel): OrderWaitViewModel = model.copy(isLoading = false)
        @JvmStatic fun clearCancelFlag(model: OrderWaitViewModel): OrderWaitViewModel = model.copy(isLoading = false)
        @JvmStatic fun clearEstimateFlag(model: OrderWaitViewModel): OrderWaitViewModel = model.copy(hasEstimation = false)
        @JvmStatic fun showEstimateLoading(model: OrderWaitViewModel): OrderWaitViewModel = model.copy(isLoading = true)
        @JvmStatic fun clearSearchAnimationFlags(model: OrderWaitViewModel): OrderWaitViewModel = model.copy(searchAnimation = null)
        /**
         * Turns off the search animation, editing and loading together.
         */
        @JvmStatic fun resetSearchState(model: OrderWaitViewModel): OrderWaitViewModel =
            model.copy(searchAnimation = null, isEditing = false, isLoading = false)
    }
}
