/*
 * Drives the trip details screen for either a finished order, fetched by input.orderId, or a saved
 * template passed in input. onAttached first puts the city's support chat provider into the model,
 * then loads the order or renders the template. View actions, menu choices and child outputs then
 * start requests or bind child dialogs. Each request callback clears loading and pushes a model
 * update, a toast or an output, while currentOrder and currentTemplate hold the data that the
 * repeat, reverse, blacklist and favourite actions build from. Every lateinit channel, request and
 * child must be assigned before onAttached runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package ua.com.soltetec.components.menu.trips.tripdetails

import addresses.PlaceOut
import alert.AlertBuilder
import alert.AlertOut
import androidx.compose.ui.Alignment
import com.google.android.gms.internal.measurement.PriceFormatter
import customalert.ListItem
import customalert.Out
import customalert.ViewModelBuilder
import app.storage2.CalendarUtils
import app.helpdesk.chat.HelpdeskChatOut
import app.helpdesk.chat.HelpdeskChatRequest
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ViewLifecycleAdapter as ChoiceSupportViewModel
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import teltarix.TeltaRixData
import app.session2.DateFormatter
import app.session2.ImmutableStringArgs
import app.session2.StringArgs
import app.compose.layout.FieldUpdateOut
import app.compose.layout.TextInputField
import app.compose.layout.UpdateTextFieldInput
import app.theme.AppColor
import app.tripdetails.AddDriverToBackListAction
import app.tripdetails.BackAction
import app.tripdetails.CallSupportAction
import app.tripdetails.ChangePlaceFavoriteStatus
import app.tripdetails.DeleteAction
import app.tripdetails.DriverViewModel
import app.tripdetails.OpenMenuAction
import app.tripdetails.PaymentViewModel
import app.tripdetails.PlaceViewModel
import app.tripdetails.ReceiptViewModel
import app.tripdetails.RepeatAction
import app.tripdetails.RetryOrderLoadingAction
import app.tripdetails.ReverseAction
import app.tripdetails.ReviewViewModel
import app.tripdetails.SaveOrderToTemplateAction
import app.tripdetails.SendReportAction
import app.tripdetails.StartSupportChatAction
import app.tripdetails.StartZohoChat
import app.tripdetails.StartZohoChatAction
import app.tripdetails.TitleViewModel
import app.tripdetails.TripDetailsComponentAction
import app.tripdetails.TripDetailsInput
import app.tripdetails.TripDetailsOut
import app.tripdetails.OrderAction
import app.tripdetails.TripDetailsViewModel
import ua.com.soltetec.api.BlacklistAddRequest
import ua.com.soltetec.api.DeleteTemplateRequest
import ua.com.soltetec.api.TemplateAddRequest
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.api.order.DeleteOrderRequest
import ua.com.soltetec.api.places.address.AddMyAddressRequest
import ua.com.soltetec.api.places.address.DeleteMyAddressRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.City
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.Template
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.User
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderRoute
import ua.com.soltetec.models.order.OrderStatus
import ua.com.soltetec.models.order.PaymentType
import ua.com.soltetec.models.places.Place
import kotlin.math.max

/**
 * Order mode or template mode depends on which of input.orderId and input.template is set; when
 * both are set, orderId wins in both onAttached and onAlertOut.
 */
class TripDetailsComponent(
    private val input: TripDetailsInput
) : ChoiceSupportViewModel() {

    /**
     * Static wrappers that each take the component explicitly and forward to one of its private
     * members. The model, out, toast, action or place argument goes unused unless the body passes
     * it on, so onOrderItemAction, for example, returns the output for input.orderId whatever out
     * holds. onAmountToPayResult needs input.template to be set, or the !! throws.
     */
    companion object {
        /** The model showing [template]. */
        fun updateTemplateState(template: Template, component: TripDetailsComponent, vm: TripDetailsViewModel): TripDetailsViewModel =
            component.applyTemplateDetails(template)(vm)

        /** The model showing [order]. */
        fun updateOrderState(order: Order, component: TripDetailsComponent, vm: TripDetailsViewModel): TripDetailsViewModel =
            component.applyOrderDetails(order)(vm)
        /** The favourite-add request has ended: loading is off. */
        @JvmStatic fun resetFavouriteAddState(model: TripDetailsViewModel): TripDetailsViewModel = model.copy(loading = false)
        /** The favourite-remove request has ended: loading is off. */
        @JvmStatic fun clearFavouriteRemoveLoading(model: TripDetailsViewModel): TripDetailsViewModel = model.copy(loading = false)

        /** A place of the shown order was added to the favourites: the order is loaded again. */
        @JvmStatic fun onFavouriteOrderItemFavoriteStateChangeRequest(component: TripDetailsComponent, place: Place) =
            component.loadOrderDetails()
        /** A place of the shown order was removed from the favourites: the order is loaded again. */
        @JvmStatic fun onFavouriteEntryActionRequest(component: TripDetailsComponent, place: Place) =
            component.loadOrderDetails()
        /** The output naming the deleted order. */
        @JvmStatic fun onOrderItemAction(component: TripDetailsComponent, out: TripDetailsOut): TripDetailsOut =
            TripDetailsOut(deletedOrderId = component.input.orderId)
        /** The model with the city's support chat provider. */
        @JvmStatic fun onTripDetailsContextResolved(component: TripDetailsComponent, model: TripDetailsViewModel): TripDetailsViewModel =
            component.applySupportTicketProvider()(model)
        /** The action that opens the Zoho support chat for the user. */
        @JvmStatic fun handleAmountToPayEvent(component: TripDetailsComponent, action: TripDetailsComponentAction): TripDetailsComponentAction =
            component.buildZohoChatParams()
        /** The output naming the deleted template. */
        @JvmStatic fun onAmountToPayResult(component: TripDetailsComponent, out: TripDetailsOut): TripDetailsOut =
            TripDetailsOut(deletedTemplateId = component.input.template!!.id)
        /** The output with the reversed route. */
        @JvmStatic fun onAmountToPayError(component: TripDetailsComponent, out: TripDetailsOut): TripDetailsOut =
            component.buildReverseInput()
        /** The toast that asks the user to add an email. */
        @JvmStatic fun showError(component: TripDetailsComponent, toast: ToastModel): ToastModel =
            component.buildAddEmailToast()
        /** The output that repeats the shown order or template. */
        @JvmStatic fun onRepeatOrderRequested(component: TripDetailsComponent, out: TripDetailsOut): TripDetailsOut =
            component.buildRepeatInput()
    }

    /**
     * Null until a load succeeds with an order. Repeat, save-to-template, blacklisting and the
     * driver phone lookup all read it, so on a template screen save and blacklisting send nothing
     * and repeat sends a null order.
     */
    private var currentOrder: Order? = null
    /**
     * Set by loadTemplateDetails and replaced by updateTemplate after a favourite change; it stays
     * null on an order screen because only a template input reaches loadTemplateDetails.
     */
    private var currentTemplate: Template? = null

    /**
     * Holds the screen model. openMenu reads its current value; updates arrive either as a lambda
     * over the old model or as one of the TripDetailsViewModel receiver reducers built below.
     */
    lateinit var chanModel: ChanViewAction<TripDetailsViewModel>

    /**
     * Carries results to the parent: deleted order or template ids, repeat and reverse payloads,
     * and an empty TripDetailsOut on back.
     */
    lateinit var chanOut: ChanViewAction<TripDetailsOut>

    /**
     * Used only to emit StartZohoChat parameters built by buildZohoChatParams.
     */
    lateinit var chanComponentAction: ChanViewAction<TripDetailsComponentAction>

    /**
     * One-shot messages: report sent, template saved, driver blacklisted, or a prompt to add an
     * email.
     */
    lateinit var chanToast: ChanViewAction<ToastModel>

    /**
     * Fetches an order by its numeric id; the result comes back in onOrderLoaded.
     */
    lateinit var asyncGetTripDetailsRequest: ExecutableAction<Long, Order>

    /**
     * Takes the order id as a string; the result comes back in onReportSent.
     */
    lateinit var asyncSendTripReportRequest: ExecutableAction<String, Unit>

    lateinit var asyncDeleteOrder: ExecutableAction<DeleteOrderRequest.Input, Any>

    /**
     * Takes the whole current order as the template body.
     */
    lateinit var asyncAddTemplate: ExecutableAction<TemplateAddRequest.In, Unit>

    lateinit var asyncDeleteTemplate: ExecutableAction<DeleteTemplateRequest.Input, Any>

    /**
     * Takes the driver id and the reason the user entered.
     */
    lateinit var asyncAddToBlackList: ExecutableAction<BlacklistAddRequest.In, Any>

    lateinit var asyncRemoveFavouritePlace: ExecutableAction<DeleteMyAddressRequest.In, Unit>

    /**
     * Unlike removal, adding returns the stored Place, which onFavouriteAdded hands to its result
     * callback.
     */
    lateinit var asyncAddFavouritePlace: ExecutableAction<AddMyAddressRequest.In, Place>

    /**
     * Only its token is read, for the Zoho chat parameters.
     */
    lateinit var stateFCMToken: StateHolder<MessagingToken>

    /**
     * The email gates sendReportToEmail and names the report toast's target; name, phone and email
     * also fill the Zoho chat parameters.
     */
    lateinit var stateUser: StateHolder<User>

    /**
     * Supplies the support phones for the call sheet and the ticket chat provider, which chooses
     * between the Zoho chat, the internal helpdesk chat and no chat item.
     */
    lateinit var stateSupportInfo: StateHolder<City.SupportInfo>

    /**
     * Bound by openMenu; the chosen item id comes back in onCustomAlertOut.
     */
    lateinit var childCustomAlert: ChildComponent<ViewModelBuilder>

    /**
     * Bound by delete for the confirmation dialog; its result arrives in onAlertOut.
     */
    lateinit var childAlert: ChildComponent<AlertBuilder>

    /**
     * Call sheet listing driver and support phones; onTeltaRixChildOut only unbinds it.
     */
    lateinit var childTeltaRix: ChildComponent<TeltaRixData>

    lateinit var childMyPlaces: ChildComponent<Unit>

    /**
     * Reason entry for blacklisting a driver; its result arrives in onBlackListItemOut.
     */
    lateinit var childBlacklistItemComponent: ChildComponent<UpdateTextFieldInput>

    /**
     * Internal helpdesk chat, bound with the HelpdeskChatRequest object itself as its input.
     */
    lateinit var childHelpdeskChat: ChildComponent<HelpdeskChatRequest>

    /**
     * CASH and BONUS get fixed labels. Every other type fills terms_tech_mask with the description
     * and card mask joined by a space, with nulls dropped, so a card that has only a mask shows
     * just the mask.
     */
    private fun bindPaymentViewModel(method: PaymentMethod): PaymentViewModel =
        PaymentViewModel(
            iconId = method.type.iconId,
            name = when (method.type) {
                PaymentType.CASH -> ImmutableStringArgs(R.string.ui_payment_cash)
                PaymentType.BONUS -> ImmutableStringArgs(R.string.ui_profile_cashback)
                else -> ImmutableStringArgs(
                    R.string.terms_tech_mask,
                    listOfNotNull(
                        method.description,
                        method.cardMask
                    ).joinToString(" ")
                )
            }
        )

    /**
     * Returns a receipt only for COMPLETED orders. cost takes tips and idle time out of the
     * subtotal; payedVal is the subtotal minus the discount plus driver tips, floored at zero.
     * With subtotal 120, tips 10, idle 5, discount 30 and driver tips 10, cost is 105 and payedVal
     * is 100. A discount of 150 on a subtotal of 120 with no driver tips gives payedVal 0. Each
     * optional line is null when its amount is exactly 0.0.
     */
    private fun bindReceiptViewModel(order: Order): ReceiptViewModel? {
        if (order.status != OrderStatus.COMPLETED)
            return null

        return ReceiptViewModel(
            cost = PriceFormatter.formatPrice(
                order.subtotalCost - order.options.tips - order.idleCost,
                order.currency
            ),
            additionalCost = order.options.tips.takeIf { it != 0.0 }
                ?.let { PriceFormatter.formatPrice(it, order.currency) },
            promoCode = order.discount.takeIf { it != 0.0 }
                ?.let { PriceFormatter.formatPrice(it, order.currency) },
            idle = order.idleCost.takeIf { it != 0.0 }
                ?.let { PriceFormatter.formatPrice(it, order.currency) },
            tipsForDriver = order.tipsForDriver.takeIf { it != 0.0 }
                ?.let { PriceFormatter.formatPrice(it, order.currency) },
            payedVal = PriceFormatter.formatPrice(
                max(
                    0.0,
                    (order.subtotalCost - order.discount) + order.tipsForDriver
                ), order.currency
            ),
            surcharge = order.options.paymentMethod.surcharge
                ?.takeIf { it != 0.0 }
                ?.let { PriceFormatter.formatPrice(it, order.currency) }
        )
    }

    /**
     * Returns a review only for COMPLETED orders. A missing comment becomes an empty string and a
     * missing rating becomes 0; toInt drops any fractional part of the rating.
     */
    private fun bindReviewViewModel(order: Order): ReviewViewModel? {
        if (order.status != OrderStatus.COMPLETED)
            return null
        return ReviewViewModel(
            comment = order.clientComment ?: "",
            commentOptions = order.clientCommentOptions,
            rating = order.clientRating?.toInt() ?: 0
        )
    }

    /**
     * Null when the order has no driver. The car name joins brand, model and year with spaces and
     * skips any that are null. isDriverInBlack comes from the order, and openMenu reads it to
     * decide whether to offer blacklisting.
     */
    private fun bindDriverViewModel(order: Order): DriverViewModel? {
        if (order.driver == null)
            return null

        return DriverViewModel(
            avatar = ImageRequest(order.driver!!.avatar).url,
            carName = listOfNotNull(
                order.driver!!.car.brand,
                order.driver!!.car.model,
                order.driver!!.car.showingYear
            )
                .joinToString(separator = " "),
            carNumber = order.driver!!.car.number.orEmpty(),
            carImage = ImageRequest(order.driver!!.car.image).url,
            rating = order.driver!!.rating.toFloat(),
            name = order.driver!!.name,
            carColorName = order.driver!!.car.carColorResId
                ?.let { ImmutableStringArgs(it) },
            isDriverInBlack = order.driverInBlackList
        )
    }

    /**
     * The first place is titled origin, the last destination, and anything between via. The when
     * checks index 0 first, so a single place is an origin, and three places give origin, via,
     * destination.
     */
    private fun bindPlacesViewModel(places: Array<Place>): List<PlaceViewModel> =
        places
            .mapIndexed { index, place ->
                val titleId = when (index) {
                    0 -> R.string.ui_order_details_origin
                    places.size - 1 -> R.string.ui_order_details_destination
                    else -> R.string.ui_order_via
                }
                PlaceViewModel(
                    name = place.addressNewName.toImmutable(),
                    address = place.address,
                    helpTextResId = titleId,
                    isFavorite = place.isFavorite,
                    payload = place.payload.orEmpty()
                )
            }

    /**
     * Loading is cleared on every outcome; the parent learns of the deleted order only on success.
     */
    private fun onDeleteOrderResult(cause: ErrorResponse?, any: Any?) {
        chanModel.update { it.copy(loading = false) }
        if (cause == null)
            chanOut.update { TripDetailsOut(deletedOrderId = input.orderId) }
    }

    /**
     * Copies the current order and template with every place retagged: History for the order,
     * Template for the template. Whichever source is absent stays null in the output.
     */
    private fun buildRepeatInput(): TripDetailsOut {
        val order = currentOrder?.copy(
            route = setPlacesSelectionType(currentOrder!!.route, false)
        )
        val scheduledOrder = currentTemplate?.copy(
            route = setPlacesSelectionType(currentTemplate!!.route, true)
        )
        return TripDetailsOut(order, scheduledOrder)
    }

    /**
     * Rewrites the selection type of all five route slots and keeps empty slots null; place1 is
     * non-nullable and is always copied.
     */
    private fun setPlacesSelectionType(r: OrderRoute, isTemplate: Boolean): OrderRoute =
        if (isTemplate) r.copy(
            place1 = r.place1.copy(selectionType = Place.PlaceSelectionType.Template),
            place2 = r.place2?.copy(selectionType = Place.PlaceSelectionType.Template),
            place3 = r.place3?.copy(selectionType = Place.PlaceSelectionType.Template),
            place4 = r.place4?.copy(selectionType = Place.PlaceSelectionType.Template),
            place5 = r.place5?.copy(selectionType = Place.PlaceSelectionType.Template),
        ) else r.copy(
            place1 = r.place1.copy(selectionType = Place.PlaceSelectionType.History),
            place2 = r.place2?.copy(selectionType = Place.PlaceSelectionType.History),
            place3 = r.place3?.copy(selectionType = Place.PlaceSelectionType.History),
            place4 = r.place4?.copy(selectionType = Place.PlaceSelectionType.History),
            place5 = r.place5?.copy(selectionType = Place.PlaceSelectionType.History),
        )

    /**
     * Shows the toast only when the call succeeded and returned a result; loading is cleared
     * either way.
     */
    private fun onReportSent(cause: ErrorResponse?, result: Unit?) {
        if (cause == null && result != null)
            chanToast.update { buildReportSentToast() }
        chanModel.update { it.copy(loading = false) }
    }

    /**
     * The toast names the current user's email as the report's destination.
     */
    private fun buildReportSentToast(): ToastModel =
        ToastModel.create(
            R.string.ui_myTrips_details_reportSentTo,
            stateUser.value.email
        )

    private fun buildTemplateSavedToast(): ToastModel =
        ToastModel.create(
            R.string.ui_order_storedInTemplates
        )

    /**
     * There is no loading flag to clear here, because saveToTemplates never sets it.
     */
    private fun onTemplateSaved(cause: ErrorResponse?, result: Unit?) {
        if (cause == null && result != null)
            chanToast.update { buildTemplateSavedToast() }
    }

    private fun buildBlacklistAddedToast(): ToastModel =
        ToastModel.create(
            R.string.ui_settings_blacklist_toastAddedToBlacklist
        )

    /**
     * Loading is cleared first. On success the driver card is flagged as blacklisted, which also
     * removes the blacklist item from the next openMenu, and then the toast is shown.
     */
    private fun onBlacklistAdded(cause: ErrorResponse?, any: Any?) {
        chanModel.update { it.copy(loading = false) }
        if (cause == null) {
            chanModel.update(markDriverBlacklisted())
            chanToast.update { buildBlacklistAddedToast() }
        }
    }

    /**
     * Leaves the model unchanged when there is no driver view model.
     */
    private fun markDriverBlacklisted(): TripDetailsViewModel.() -> TripDetailsViewModel = {
        copy(driver = driver?.copy(isDriverInBlack = true))
    }

    /**
     * input.template is non-null here, because deleteTemplate returns before sending a request
     * when it is missing.
     */
    private fun onDeleteTemplateResult(cause: ErrorResponse?, result: Any?) {
        chanModel.update { it.copy(loading = false) }
        if (cause == null)
            chanOut.update { TripDetailsOut(deletedTemplateId = input.template!!.id) }
    }

    /**
     * result runs before loading is cleared, and only when the call succeeded and returned a
     * Place. The template path passes updateTemplate and the order path passes a reload.
     */
    private fun onFavouriteAdded(result: (Place) -> Unit, cause: ErrorResponse?, place: Place?) {
        if (cause == null && place != null)
            result(place)
        chanModel.update { it.copy(loading = false) }
    }

    /**
     * On success result receives the removed place with its favourite data cleared by
     * clearFavourites, so updateTemplate can match it against the route and replace it.
     */
    private fun onFavouriteRemoved(result: (Place) -> Unit, place: Place, cause: ErrorResponse?) {
        if (cause == null)
            result(place.clearFavourites())
        chanModel.update { it.copy(loading = false) }
    }

    /**
     * An error only sets showError, and RetryOrderLoadingAction reloads from there. A success
     * carrying a null order still overwrites currentOrder but leaves the model as it was.
     */
    private fun onOrderLoaded(cause: ErrorResponse?, order: Order?) {
        chanModel.update { it.copy(loading = false) }
        if (cause == null) {
            currentOrder = order
            order?.let { o ->
                chanModel.update(applyOrderDetails(o))
            }
        } else
            chanModel.update { it.copy(showError = true) }
    }

    /**
     * isTemplate = true switches openMenu to its template-only items. Template views
     * never set driver, review or receipt.
     */
    private fun applyTemplateDetails(
        template: Template
    ): TripDetailsViewModel.() -> TripDetailsViewModel = {
        copy(
            titleViewModel = TitleViewModel(
                icon = R.drawable.ic_time_filled,
                title = ImmutableStringArgs(R.string.ui_myTrips_details_template),
                titleColor = AppColor.accent,
                subTitle = ImmutableStringArgs(
                    R.string.ui_myTrips_details_created,
                    CalendarUtils.format(template.created, DateFormatter.FULL_DATE)
                )
            ),
            places = bindPlacesViewModel(template.route.places),
            comment = OrderComment(
                template.options.comment.comment,
                template.options.comment.porch
            ),
            payment = bindPaymentViewModel(template.options.paymentMethod),
            isTemplate = true,
            options = template.options.options.map { it.name },
            orderTime = template.options.orderTime.format().toImmutable(),
            deliveryRole = template.options.deliveryRole,
            passenger = template.options.passenger
        )
    }

    /**
     * Any status other than COMPLETED is shown as canceled. showError is reset so that a successful
     * retry hides the error state.
     */
    private fun applyOrderDetails(
        order: Order
    ): TripDetailsViewModel.() -> TripDetailsViewModel = {
        copy(
            titleViewModel = TitleViewModel(
                icon = if (order.status == OrderStatus.COMPLETED)
                    R.drawable.ic_ok_filled
                else
                    R.drawable.ic_error_filled,
                title = ImmutableStringArgs(
                    if (order.status == OrderStatus.COMPLETED)
                        R.string.ui_myTrips_details_completed
                    else
                        R.string.ui_myTrips_details_canceled
                ),
                titleColor = if (order.status == OrderStatus.COMPLETED)
                    AppColor.success
                else
                    AppColor.error,
                subTitle = ImmutableStringArgs(
                    R.string.ui_myTrips_details_created,
                    CalendarUtils.format(order.created, DateFormatter.FULL_DATE)
                )
            ),
            places = bindPlacesViewModel(order.route.places),
            comment = order.options.comment,
            payment = bindPaymentViewModel(order.options.paymentMethod),
            driver = bindDriverViewModel(order),
            review = bindReviewViewModel(order),
            receipt = bindReceiptViewModel(order),
            showError = false,
            options = order.options.options.map { it.name },
            orderTime = order.options.orderTime.format().toImmutable(),
            passenger = order.options.passenger,
            deliveryRole = order.options.deliveryRole,
            canGetReport = order.canGetReport
        )
    }

    /**
     * Copies the provider from stateSupportInfo at call time. onAttached applies it before any
     * load, so openMenu already sees it.
     */
    private fun applySupportTicketProvider(): TripDetailsViewModel.() -> TripDetailsViewModel = {
        copy(ticketChatProvider = stateSupportInfo.value.ticketChatProvider)
    }

    /**
     * Requires input.orderId, or the !! throws. Called at attach, on retry, and after a favourite
     * change on an order, to fetch and re-render the order.
     */
    private fun loadOrderDetails() {
        chanModel.update { it.copy(loading = true) }
        asyncGetTripDetailsRequest.execute(input.orderId!!, ::onOrderLoaded)
    }

    /**
     * Stores the template and renders it. updateTemplate also calls it to re-render after a place
     * changes.
     */
    private fun loadTemplateDetails(template: Template) {
        if (currentTemplate != template)
            currentTemplate = template
        chanModel.update(applyTemplateDetails(template))
    }

    private fun repeat() {
        chanOut.update { buildRepeatInput() }
    }

    /**
     * For each source, clears the comment and porch and reverses the route. The order falls back
     * to OrderOptions.EMPTY and an empty OrderRoute when its options or route are null. The
     * template comes from input.template.
     */
    private fun buildReverseInput(): TripDetailsOut {
        val order = currentOrder?.let { order ->
            order.copy(
                options = currentOrder?.options?.copy(
                    comment = OrderComment()
                ) ?: OrderOptions.EMPTY,
                route = order.route?.reverse() ?: OrderRoute()
            )
        }
        val template = input.template?.let { template ->
            template.copy(
                options = input.template!!.options.copy(
                    comment = OrderComment()
                ),
                route = template.route.reverse()
            )
        }
        return TripDetailsOut(order, template)
    }

    private fun reverse() {
        chanOut.update { buildReverseInput() }
    }

    /**
     * Works only when an order is loaded; on a template screen currentOrder is null and no request
     * is sent.
     */
    private fun saveToTemplates() {
        currentOrder?.let { order ->
            asyncAddTemplate.execute(TemplateAddRequest.In(order), ::onTemplateSaved)
        }
    }

    /**
     * Returns without sending a request when no template was given.
     */
    private fun deleteTemplate() {
        if (input.template == null)
            return
        asyncDeleteTemplate.execute(
            DeleteTemplateRequest.Input(input.template!!.id),
            ::onDeleteTemplateResult
        )
    }

    /**
     * Sends the id to the request as a string; loading stays on until onDeleteOrderResult.
     */
    private fun deleteOrder() {
        if (input.orderId == null)
            return
        chanModel.update { it.copy(loading = true) }
        asyncDeleteOrder.execute(
            DeleteOrderRequest.Input(input.orderId.toString()),
            ::onDeleteOrderResult
        )
    }

    /**
     * Only asks for confirmation; the delete itself runs from onAlertOut when action id 1 comes
     * back. Orders and templates share the same dialog text.
     */
    private fun delete() {
        childAlert.bind(
            AlertBuilder().apply {
                setHeader(R.string.ui_myTrips_details_deleteOrder)
                cancelable = true
                setMessage(R.string.ui_myTrips_details_deleteOrderDescription)
                setNegativeButton(R.string.buttons_cancel, null)
                // action id 1 is handled in onAlertOut
                setPositiveButton(R.string.buttons_delete, 1)
            }
        )
    }

    /**
     * showDriverPhone is true for CallSupportAction and false for menu id 1. The driver phone is
     * added only when it is present, non-empty and parsed into a Phone; otherwise only support
     * phones are listed.
     */
    private fun callToSupport(showDriverPhone: Boolean) {
        val phoneAlertData = TeltaRixData(
            driverPhones = if (showDriverPhone)
                currentOrder?.driver?.phone?.takeIf { it.isNotEmpty() }?.let { driverPhone ->
                    Phone.fromStringOrNull(driverPhone)?.let { listOf(it) }
                } ?: emptyList()
            else
                emptyList(),
            supportPhones = stateSupportInfo.value.phones
        )
        childTeltaRix.bind(phoneAlertData)
    }

    /**
     * When the user has no email, shows a toast asking for one instead of sending the request.
     * Otherwise input.orderId must be set, or the !! throws.
     */
    private fun sendReportToEmail() {
        if (stateUser.value.email.isNotEmpty()) {
            chanModel.update { it.copy(loading = true) }
            asyncSendTripReportRequest.execute(
                input.orderId!!.toString(),
                ::onReportSent
            )
        } else
            chanToast.update { buildAddEmailToast() }
    }

    /**
     * Does nothing when the loaded order has no driver. The hint shows the driver's name; the
     * reason may be empty and can run to 200 characters over 4 lines.
     */
    private fun enterReasonToBlockDriver() {
        val driver = currentOrder?.driver
        if (driver != null) {
            childBlacklistItemComponent.bind(
                UpdateTextFieldInput(
                    fieldHint = StringArgs(driver.name),
                    field = TextInputField(
                        maxLength = 200,
                        lines = 4
                    ),
                    title = StringArgs(R.string.ui_settings_blacklist_reason),
                    canBeEmpty = true,
                    fieldAlign = Alignment.TopCenter
                )
            )
        }
    }

    /**
     * Loading stays on until onBlacklistAdded clears it.
     */
    private fun addDriverToBlackList(driverId: String, reason: String) {
        chanModel.update { it.copy(loading = true) }
        asyncAddToBlackList.execute(
            BlacklistAddRequest.In(driverId, reason),
            ::onBlacklistAdded
        )
    }

    private fun buildAddEmailToast(): ToastModel =
        ToastModel.create(
            R.string.ui_settings_addEmail
        )

    /**
     * Builds the chat identity from the current user's name, phone and email and the stored FCM
     * token, reading each state at call time.
     */
    private fun buildZohoChatParams(): StartZohoChat {
        val user = stateUser.value
        return StartZohoChat(
            userName = user.name,
            phone = user.phone.fullNumberOrEmpty(false),
            email = user.email,
            fcmToken = stateFCMToken.value.token
        )
    }

    private fun startZohoChat() {
        chanComponentAction.update { buildZohoChatParams() }
    }

    private fun startHelpdeskChat() {
        childHelpdeskChat.bind(HelpdeskChatRequest)
    }

    /**
     * Handles only action id 1, the delete confirmation, and an order id takes precedence over a
     * template. The alert is unbound first, whatever button was pressed.
     */
    fun onAlertOut(out: AlertOut) {
        childAlert.unbind()
        when (out.actionId) {
            1 -> if (input.orderId != null)
                deleteOrder()
            else if (input.template != null)
                deleteTemplate()
        }
    }

    /**
     * The provider is applied before loading, so the menu's chat item is correct even while the
     * order is still loading. With neither orderId nor template, the model keeps only the
     * provider.
     */
    override fun onAttached() {
        super.onAttached()
        chanModel.update(applySupportTicketProvider())
        when {
            input.orderId != null -> loadOrderDetails()
            input.template != null -> loadTemplateDetails(input.template!!)
        }
    }

    /**
     * Always consumes back and tells the parent with an empty output.
     */
    override fun onBack(): Boolean {
        chanOut.update { TripDetailsOut() }
        return true
    }

    /**
     * Id 2 routes by chat provider, and None does nothing. Ids 7 and 8 both repeat, because
     * buildRepeatInput already uses whichever of order and template is loaded.
     */
    fun onCustomAlertOut(out: Out) {
        childCustomAlert.unbind()
        // ids are the ones given to the menu items in openMenu
        when (out.actionId) {
            1 -> callToSupport(false)
            2 -> {
                when (stateSupportInfo.value.ticketChatProvider) {
                    City.SupportInfo.TicketChatProvider.Zoho -> startZohoChat()
                    City.SupportInfo.TicketChatProvider.Internal -> startHelpdeskChat()
                    City.SupportInfo.TicketChatProvider.None -> Unit
                }
            }

            3 -> enterReasonToBlockDriver()
            4 -> sendReportToEmail()
            5 -> saveToTemplates()
            6 -> reverse()
            7, 8 -> repeat()
            9 -> delete()
        }
    }

    fun onHelpdeskChatChildOut(out: HelpdeskChatOut) {
        childHelpdeskChat.unbind()
    }

    fun onTeltaRixChildOut(out: Unit) {
        childTeltaRix.unbind()
    }

    fun onMyPlacesOut(out: PlaceOut) {
        childMyPlaces.unbind()
    }

    /**
     * Builds the items from the current model, so they reflect the latest load. A template gets
     * only reverse (with at least two places), apply template (8) and delete. An order gets call
     * support, chat (unless the provider is None), blacklist, report when canGetReport, save,
     * reverse, repeat (7) and delete. Blacklist appears only when a driver is shown and not yet
     * blacklisted: a missing driver compares null to false and hides it. The ids must match
     * onCustomAlertOut.
     */
    private fun openMenu() {
        val menuModel = chanModel.value
        val menuItems = with(menuModel) {
            buildList {
                // callToSupport
                if (!isTemplate) {
                    add(
                        ListItem(R.drawable.ic_phone, StringArgs(R.string.ui_myTrips_details_callSupport), 1)
                    )
                }
                // support chat
                if (!isTemplate && ticketChatProvider != City.SupportInfo.TicketChatProvider.None) {
                    add(
                        ListItem(R.drawable.ic_chat, StringArgs(R.string.ui_myTrips_details_reportProblem), 2)
                    )
                }
                // add black list
                if (!isTemplate && driver?.isDriverInBlack == false) {
                    add(
                        ListItem(
                            R.drawable.ic_blacklist_alt,
                            StringArgs(R.string.ui_myTrips_details_addDriverToBlacklist),
                            3
                        )
                    )
                }
                // get report
                if (!isTemplate && canGetReport) {
                    add(
                        ListItem(R.drawable.ic_mail, StringArgs(R.string.ui_myTrips_details_getReportBtn), 4)
                    )
                }
                // save as template
                if (!isTemplate) {
                    add(
                        ListItem(R.drawable.ic_bookmark, StringArgs(R.string.ui_myTrips_details_saveAsTemplate), 5)
                    )
                }
                // reverse
                if (places.size > 1) {
                    add(
                        ListItem(
                            R.drawable.ic_route_reverse,
                            StringArgs(R.string.ui_myTrips_details_createReturnTrip),
                            6
                        )
                    )
                }
                // repeat - trip
                if (!isTemplate) {
                    add(
                        ListItem(R.drawable.ic_ok, StringArgs(R.string.ui_myTrips_details_repeatTheTrip), 7)
                    )
                }
                // repeat - template as trip
                if (isTemplate) {
                    add(
                        ListItem(R.drawable.ic_ok, StringArgs(R.string.ui_myTrips_details_applyTemplate), 8)
                    )
                }
                // delete order
                add(
                    ListItem(
                        R.drawable.ic_delete,
                        StringArgs(R.string.buttons_delete),
                        9,
                        AppColor.error,
                        AppColor.error
                    )
                )
            }
        }
        childCustomAlert.bind(
            ViewModelBuilder().apply {
                isCancelable = true
                listItems = menuItems
                setNegativeButton(
                    StringArgs(R.string.buttons_close),
                    null
                )
            }
        )
    }

    /**
     * Any field other than a TextInputField is ignored. Without a loaded order id, the return
     * exits onBlackListItemOut before any request is sent.
     */
    fun onBlackListItemOut(out: FieldUpdateOut) {
        childBlacklistItemComponent.unbind()
        (out.updatedField as? TextInputField)?.let { field ->
            addDriverToBlackList(currentOrder?.id?.toString() ?: return, field.value)
        }
    }

    /**
     * Maps each view action to its handler. Unlike the menu path, CallSupportAction includes the
     * driver phone, and the chat actions open their chat without checking the provider.
     */
    fun onViewAction(action: OrderAction) {
        when (action) {
            is BackAction -> onBack()
            is ReverseAction -> reverse()
            is RepeatAction -> repeat()
            is DeleteAction -> delete()
            is SendReportAction -> sendReportToEmail()
            is AddDriverToBackListAction -> enterReasonToBlockDriver()
            is RetryOrderLoadingAction -> loadOrderDetails()
            is CallSupportAction -> callToSupport(true)
            is StartSupportChatAction -> startHelpdeskChat()
            is StartZohoChatAction -> startZohoChat()
            is ChangePlaceFavoriteStatus -> changePlaceFavouriteStatus(action.place)
            is SaveOrderToTemplateAction -> saveToTemplates()
            is OpenMenuAction -> openMenu()
        }
    }

    /**
     * Puts place into every route slot that equals it ignoring favourite data, so a place listed
     * twice updates in both slots, then re-renders. Does nothing when no template is loaded.
     */
    fun updateTemplate(place: Place) {
        currentTemplate?.run {
            val updatedRoute = route.copy(
                place1 = if (route.place1.equalsIgnoreFavourites(place))
                    place
                else
                    route.place1,
                place2 = if (route.place2 != null && route.place2!!.equalsIgnoreFavourites(place))
                    place
                else
                    route.place2,
                place3 = if (route.place3 != null && route.place3!!.equalsIgnoreFavourites(place))
                    place
                else
                    route.place3,
                place4 = if (route.place4 != null && route.place4!!.equalsIgnoreFavourites(place))
                    place
                else
                    route.place4,
                place5 = if (route.place5 != null && route.place5!!.equalsIgnoreFavourites(place))
                    place
                else
                    route.place5
            )
            currentTemplate = copy(route = updatedRoute)
            // currentTemplate was assigned on the line above, so the !! holds.
            loadTemplateDetails(currentTemplate!!)
        }
    }

    /**
     * Finds the place in the route by payload. With no match nothing happens and loading is not
     * set; cityId goes with the add request.
     */
    private fun addPlaceToFavourites(
        route: OrderRoute,
        place: PlaceViewModel,
        cityId: Int,
        result: (Place) -> Unit
    ) {
        val favourite = route.places.find { it.payload == place.payload }
        if (favourite != null) {
            chanModel.update { it.copy(loading = true) }
            asyncAddFavouritePlace.execute(
                AddMyAddressRequest.In(favourite, cityId)
            ) { cause, added -> onFavouriteAdded(result, cause, added) }
        }
    }

    /**
     * Matches by address and displayed name rather than by payload, and sends the matched place's
     * favoriteUuid to the remove request.
     */
    private fun removePlaceFromFavourites(
        route: OrderRoute, place: PlaceViewModel,
        result: (Place) -> Unit
    ) {
        val favourite = route.places.find { it.address == place.address && it.addressNewName.toImmutable() == place.name }
        if (favourite != null) {
            chanModel.update { it.copy(loading = true) }
            asyncRemoveFavouritePlace.execute(
                DeleteMyAddressRequest.In(favourite.favoriteUuid ?: "")
            ) { cause, _ -> onFavouriteRemoved(result, favourite, cause) }
        }
    }

    /**
     * isFavorite on the view model decides between add and remove. A template updates the stored
     * route through updateTemplate without fetching anything; an order is fetched again through
     * loadOrderDetails.
     */
    private fun changePlaceFavouriteStatus(place: PlaceViewModel) {
        currentTemplate?.let { template ->
            if (!place.isFavorite) {
                addPlaceToFavourites(template.route, place, template.cityId, ::updateTemplate)
            } else {
                removePlaceFromFavourites(template.route, place, ::updateTemplate)
            }
        }
        currentOrder?.let { order ->
            if (!place.isFavorite) {
                // The added place is ignored here; the whole order is fetched and rendered again.
                addPlaceToFavourites(order.route, place, order.cityId) {
                    loadOrderDetails()
                }
            } else {
                removePlaceFromFavourites(order.route, place) {
                    loadOrderDetails()
                }
            }
        }
    }
}
