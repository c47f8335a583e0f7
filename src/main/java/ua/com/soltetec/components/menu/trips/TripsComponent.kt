/*
 * Drives a trips history screen. It loads templates and orders page by page for the selected city,
 * keeps the raw models in local lists, and pushes display summaries into chanViewModel while
 * sending chosen orders out through chanOut. View actions arrive in onViewAction, alert results in
 * onAlertOut and trip-details results in onTripsDetailsOut. Each handler either binds a child
 * component, updates the view model or starts one of the four async requests. Deleting takes two
 * steps: selectedItem is set before the confirmation alert is bound, and it is read when the alert
 * answers. The companion holds the state transforms passed to the update calls.
 */
package ua.com.soltetec.components.menu.trips

import com.google.android.gms.internal.measurement.PriceFormatter
import customalert.Out
import customalert.ViewModelBuilder
import app.storage2.CalendarUtils
import app.session2.DateFormatter
import app.session2.StringArgs
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.services.MobileServices
import app.tripdetails.TripDetailsInput
import app.tripdetails.TripDetailsOut
import app.trips.ui.CancelReasonEvent
import app.trips.ui.ClearTripsAction
import app.trips.ui.DeleteItem
import app.trips.ui.ItemSummary
import app.trips.ui.ActionModelFactory
import app.trips.ui.OrderItem
import app.trips.ui.TemplateItem
import app.trips.ui.OpenDetailsItem
import app.trips.ui.OutItem
import app.trips.ui.ReloadAction
import app.trips.ui.SelectItem
import app.trips.ui.SelectableItem
import app.trips.ui.TripsAction
import app.trips.ui.TripsViewModel
import ua.com.soltetec.api.DeleteTemplateRequest
import ua.com.soltetec.api.DeleteTripsRequest
import ua.com.soltetec.api.order.DeleteOrderRequest
import ua.com.soltetec.api.trips.GetTripsRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.Template
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderStatus

/**
 * Every lateinit channel, child and async action must be assigned before onAttached runs.
 * onAttached immediately calls loadHistory, which reads chanViewModel, chanCitySelection and
 * asyncHistory, and an unassigned one throws UninitializedPropertyAccessException.
 */
class TripsComponent : ViewLifecycleAdapter() {
    /**
     * Raw models of every loaded page, kept beside the view model's summaries so that select,
     * delete and details actions can map an item id back to its Template or Order. Entries leave
     * only on a successful delete or a clear.
     */
    private val templates = mutableListOf<Template>()
    /**
     * Order ids are Longs, so lookups convert the incoming string id with toLong(), which throws
     * NumberFormatException for a non-numeric id.
     */
    private val orders = mutableListOf<Order>()

    /**
     * Token from the last successful page, sent with the next request. It is null before the first
     * page and after a successful clear.
     */
    private var pageToken: String? = null

    /**
     * Set by onItemSelect and onItemDelete and read when the alert answers with id 2. Both delete
     * callbacks reset it to null whatever their outcome.
     */
    private var selectedItem: SelectableItem? = null

    override fun onAttached() {
        super.onAttached()
        // The first load sends no token.
        loadHistory(null)
    }

    fun onAlertOut(out: Out) {
        // The alert is unbound for every result, including the negative button, whose null action
        // id matches no branch.
        childAlert.unbind()
        // 1 - clear all trips, 2 - delete the selected item
        when (out.actionId) {
            1 -> clearAllTrips()
            2 -> {
                // Captured into a local val so the smart cast holds; with no item chosen, nothing
                // is deleted.
                when (val item = selectedItem) {
                    is TemplateItem -> deleteTemplate(item.template)
                    is OrderItem -> deleteOrder(item.order)
                    null -> Unit
                }
            }
        }
    }

    override fun onBack(): Boolean {
        // Every back press resets the outgoing selection to OutItem(null) and returns true.
        chanOut.update { clearSelectedItem(it) }
        return true
    }

    /**
     * Child for trip details; bound by openDetails and unbound as soon as it reports a result.
     */
    lateinit var childTripDetails: ChildComponent<Any?>

    fun onTripsDetailsOut(out: TripDetailsOut) {
        childTripDetails.unbind()

        // Branches are tested in order, so if several fields are set, only the first non-null one
        // is handled: order, then template, then deleted order, then deleted template.
        when {
            out.order != null -> chanOut.update { toSelectedOrder(out, it) }
            out.template != null -> {
                val tempOptions = out.template.options
                // A template whose comment is not empty is copied with editedManually cleared
                // before it becomes an order; otherwise the options are kept as they are.
                val options = if(tempOptions.comment.isNotEmpty()) {
                    tempOptions.copy(comment = tempOptions.comment.copy(editedManually = false))
                } else {
                    tempOptions
                }
                // The new order carries only the template's options and route; all other Order
                // fields take their defaults.
                val order = Order(options = options, route = out.template.route)
                chanOut.update { selectTripOrder(it, order) }
            }
            out.deletedOrderId != null -> {
                // The view model is updated first, with the Long id turned into the string form
                // used by the order summaries.
                chanViewModel.update { withDetailsOrderId(out, it) }
                orders.firstOrNull { it.id == out.deletedOrderId }?.let { orders.remove(it) }
            }
            out.deletedTemplateId != null -> {
                chanViewModel.update { markTemplateDeleted(out.deletedTemplateId, it) }
                val template = templates.firstOrNull { it.id == out.deletedTemplateId }
                if(template != null) {
                    templates.remove(template)
                }
            }
        }
    }

    /**
     * Dispatches each view action; ActionModelFactory is handled exactly like a back press.
     */
    fun onViewAction(action: TripsAction) {
        when (action) {
            is ActionModelFactory -> {
                onBack()
            }
            is OpenDetailsItem -> {
                openDetails(itemType = action.itemType, id = action.id)
            }
            is ClearTripsAction -> {
                clearTrips()
            }
            is CancelReasonEvent -> {
                // Requests the next page only when a token exists, so no call is made once
                // pageToken is null.
                pageToken?.run(::loadHistory)
            }
            is ReloadAction -> {
                // Unlike CancelReasonEvent, this runs even with a null token and then repeats a
                // request without a token.
                loadHistory(pageToken)
            }
            is SelectItem -> {
                onItemSelect(itemType = action.itemType, id = action.id)
            }
            is DeleteItem -> {
                onItemDelete(itemType = action.itemType, id = action.id)
            }
        }
    }

    /**
     * Receives every view model transform; the companion functions are what the update lambdas
     * call.
     */
    lateinit var chanViewModel: ChanViewAction<TripsViewModel>

    /**
     * Carries the order picked on this screen; OutItem(null) means no selection.
     */
    lateinit var chanOut: ChanViewAction<OutItem>

    /**
     * Its current city id is read at request time by loadHistory and clearAllTrips.
     */
    lateinit var chanCitySelection: StateHolder<CitySelection>

    /**
     * Confirmation alert whose positive buttons carry action ids 1 and 2, which onAlertOut
     * dispatches on.
     */
    lateinit var childAlert: ChildComponent<Any?>

    /**
     * Each callback gets an error and a result; the code treats a null error as success.
     */
    lateinit var asyncHistory: ExecutableAction<GetTripsRequest.Input, GetTripsRequest.Output>
    lateinit var asyncDeleteTemplate: ExecutableAction<DeleteTemplateRequest.Input, Any>
    lateinit var asyncDeleteOrder: ExecutableAction<DeleteOrderRequest.Input, Unit>
    lateinit var asyncClearHistory: ExecutableAction<DeleteTripsRequest.Input, Any>

    /**
     * The elvis return fires before the assignment, so an unknown id leaves the previous
     * selectedItem in place and shows no alert. For example, ORDER with id "42" looks for the
     * order whose id is 42L.
     */
    private fun onItemDelete(itemType: ItemType, id: String) {
        selectedItem = when(itemType) {
            ItemType.TEMPLATE -> {
                templates.firstOrNull { it.id == id }?.let { TemplateItem(it) }
            }
            ItemType.ORDER -> {
                orders.firstOrNull { it.id == id.toLong() }?.let { OrderItem(it) }
            }
        } ?: return
        // Only the positive button carries action id 2, so cancelling just unbinds the alert in
        // onAlertOut.
        childAlert.bind(ViewModelBuilder().apply {
            setHeader(StringArgs(R.string.ui_myTrips_details_deleteOrder))
            message = StringArgs(R.string.ui_myTrips_details_deleteOrderDescription)
            setNegativeButton(
                    StringArgs(R.string.buttons_cancel),
                    null
            )
            setPositiveButton(
                    StringArgs(R.string.buttons_delete),
                    2
            )
        })
    }

    /**
     * Looks the item up the same way as onItemDelete and also sends it out. A template becomes a
     * new Order built from its route and options, while an order is sent unchanged.
     */
    private fun onItemSelect(itemType: ItemType, id: String) {
        val item = when(itemType) {
            ItemType.TEMPLATE -> {
                templates.firstOrNull { it.id == id }?.let { TemplateItem(it) }
            }
            ItemType.ORDER -> {
                orders.firstOrNull { it.id == id.toLong() }?.let { OrderItem(it) }
            }
        } ?: return

        selectedItem = item
        when(item) {
            is TemplateItem -> {
                val order = Order(route = item.template.route, options = item.template.options)
                chanOut.update { selectOrderItem(it, order) }
            }
            is OrderItem -> {
                chanOut.update { selectOrderFromItem(it, item) }
            }
        }
    }

    /**
     * A template is passed whole from the local list, and an unknown template id opens nothing. An
     * order is passed by numeric id only, without checking the local list.
     */
    private fun openDetails(itemType: ItemType, id: String) {
        when(itemType) {
            ItemType.TEMPLATE -> {
                val template = templates.firstOrNull { it.id == id } ?: return
                childTripDetails.bind(TripDetailsInput(
                    template = template)
                )
            }
            ItemType.ORDER -> {
                childTripDetails.bind(TripDetailsInput(orderId = id.toLong()))
            }
        }
    }

    /**
     * Only asks for confirmation; the clear request starts from onAlertOut when the positive
     * button returns action id 1.
     */
    private fun clearTrips() {
        childAlert.bind(ViewModelBuilder().apply {
            setHeader(StringArgs(R.string.ui_myTrips_deleteAll))
            message = StringArgs(R.string.ui_myTrips_deleteAllDescription)
            setNegativeButton(
                    StringArgs(R.string.buttons_cancel),
                    null
            )
            setPositiveButton(
                    StringArgs(R.string.buttons_clear),
                    1
            )
        })
    }

    /**
     * On success, the view model's orders and the local orders are emptied and pageToken is reset,
     * so the next load starts without a token.
     */
    private fun clearAllTrips() {
        // loading is reset on both outcomes of the request.
        chanViewModel.update { it.copy(loading = true) }

        asyncClearHistory.execute(
                input = DeleteTripsRequest.Input(
                        cityId = chanCitySelection.value.city.id
                ),
                callback = { error, _ ->
                    if(error == null) {
                        // If clearing was successful - just drop the loaded orders locally
                        chanViewModel.update { clearTripsList(it) }
                        orders.clear()
                        pageToken = null
                    } else {
                        chanViewModel.update { resetAfterClearTrips(it) }
                    }
                }
        )
    }

    /**
     * The callback clears selectedItem on both outcomes. On success it removes the template from
     * the view model and then from the local list; on failure it only ends loading.
     */
    private fun deleteTemplate(template: Template) {
        chanViewModel.update { startDeletingTemplate(it) }

        val templateId = template.id
        asyncDeleteTemplate.execute(
                input = DeleteTemplateRequest.Input(
                        templateId
                ),
                callback = { error, _ ->
                    selectedItem = null

                    if(error == null) {
                        chanViewModel.update { markTemplateDeleted(templateId, it) }

                        // If deleting was successful - just delete the template locally
                        templates.firstOrNull { it.id == templateId }?.let { foundTemplate ->
                            templates.remove(foundTemplate)
                        }
                    } else {
                        chanViewModel.update { finishTemplateDelete(it) }
                    }
                }
        )
    }

    private fun deleteOrder(order: Order) {
        chanViewModel.update { startOrderDeleting(it) }

        // The id travels as a string in the request and the view model and is turned back into a
        // Long for the local lookup, so 42 becomes "42" and then 42L again.
        val orderId = order.id.toString()
        asyncDeleteOrder.execute(
                input = DeleteOrderRequest.Input(
                        orderId
                ),
                callback = { error, _ ->
                    selectedItem = null

                    if(error == null) {
                        chanViewModel.update { setOrderDeleted(orderId, it) }

                        // If deleting was successful - just delete the order locally
                        orders.firstOrNull { it.id == orderId.toLong() }?.let { foundOrder ->
                            orders.remove(foundOrder)
                        }
                    } else {
                        chanViewModel.update { resetOrderDeleteLoading(it) }
                    }
                }
        )
    }

    /**
     * The parameter shadows the field, so the field is written through this.pageToken when a page
     * arrives.
     */
    private fun loadHistory(pageToken: String?) {
        chanViewModel.update { startLoadingHistory(it) }

        asyncHistory.execute(
                input = GetTripsRequest.Input(
                        cityId = chanCitySelection.value.city.id,
                        token = pageToken
                ),
                callback = { error, data ->
                    if(error == null && data != null) {
                        // Success needs both a null error and non-null data. The new token
                        // replaces the old one even when it is null, which stops paging through
                        // CancelReasonEvent.
                        this.pageToken = data.token
                        // Raw models are appended before the summaries are built, so every id
                        // shown in the view can be resolved locally.
                        templates.addAll(data.templates.orEmpty())

                        // Template summaries get an empty cost and a fixed icon; addresses fall
                        // back to empty strings when nameOld or the last place is null.
                        val templatesList = data.templates.orEmpty().map { template ->
                            ItemSummary(
                                    id = template.id,
                                    cost = "",
                                    created = CalendarUtils.formatDate(
                                            timestamp = template.created,
                                            dateFormat = DateFormatter.FULL_DATE
                                    ),
                                    firstAddress = template.route.place1.nameOld.orEmpty(),
                                    lastAddress = (template.route.last())?.nameOld.orEmpty(),
                                    icon = R.drawable.ic_time_filled
                            )
                        }
                        orders.addAll(data.orders)
                        // A one-place route shows no cost; otherwise the price is cost plus
                        // tipsForDriver, so 100 and 20 give formatPrice(120, currency). Status
                        // COMPLETED gets the ok icon, and every other status gets the error icon.
                        val ordersList = data.orders.map { order ->
                            ItemSummary(
                                    id = (order.id).toString(),
                                    cost = when {
                                        order.route.places.size == 1 -> ""
                                        else -> PriceFormatter.formatPrice(order.cost + order.tipsForDriver, order.currency)
                                    },
                                    created = CalendarUtils.formatDate(
                                            timestamp = order.created,
                                            dateFormat = DateFormatter.FULL_DATE
                                    ),
                                    firstAddress = order.route.place1.nameOld.orEmpty(),
                                    lastAddress = (order.route.last())?.nameOld.orEmpty(),
                                    icon = when {
                                        (order.status == OrderStatus.COMPLETED) ->
                                            R.drawable.ic_ok_filled
                                        else -> R.drawable.ic_error_filled
                                    }
                            )
                        }

                        // On failure or missing data, the lists stay as they are and
                        // finishLoadingHistory sets showError.
                        chanViewModel.update { appendHistory(templatesList, ordersList, it) }
                    } else {
                        chanViewModel.update { finishLoadingHistory(it) }
                    }
                }
        )
    }

    /**
     * Transforms handed to the update calls; several ignore their current-value parameter and
     * build a fresh OutItem.
     */
    companion object {
        private fun toSelectedOrder(
            out: TripDetailsOut,
            it: OutItem
        ): OutItem {
            return OutItem(out.order)
        }

        private fun withDetailsOrderId(
            out: TripDetailsOut,
            it: TripsViewModel
        ): TripsViewModel {
            // Reached only from the branch that checked deletedOrderId is non-null; toString gives
            // the string id used by the summaries.
            return it.removeOrder(out.deletedOrderId.toString(), false)
        }

        private fun selectOrderItem(
            it: OutItem,
            order: Order
        ): OutItem {
            return OutItem(order)
        }

        private fun clearSelectedItem(it: OutItem): OutItem {
            return OutItem(null)
        }

        private fun selectTripOrder(
            it: OutItem,
            order: Order
        ): OutItem {
            return OutItem(order)
        }

        @JvmStatic
        fun selectOrderFromItem(
            it: OutItem,
            item: SelectableItem
        ): OutItem {
            // The cast throws ClassCastException for anything other than an OrderItem;
            // onItemSelect calls this only with an OrderItem.
            val order = (item as OrderItem).order

            return OutItem(order)
        }

        /**
         * New page items are appended after the current ones. An empty new list keeps the current
         * list, and a null current list becomes empty. distinctBy keeps the first occurrence, so
         * current templates [a, b] plus new [b, c] merge to [a, b, b, c], become [a, b, c], and a
         * duplicate is logged.
         */
        internal fun appendHistory(
            templates: List<ItemSummary>,
            orders: List<ItemSummary>,
            current: TripsViewModel
        ): TripsViewModel {
            val mergedTemplates = templates.ifEmpty { null }?.let { newItems ->
                mutableListOf<ItemSummary>().apply {
                    current.templates?.let { addAll(it) }
                    addAll(newItems)
                }
            } ?: current.templates.orEmpty()

            val mergedOrders = orders.ifEmpty { null }?.let { newItems ->
                mutableListOf<ItemSummary>().apply {
                    current.orders?.let { addAll(it) }
                    addAll(newItems)
                }
            } ?: current.orders.orEmpty()

            val resultTemplates = mergedTemplates.distinctBy { it.id }
            if(mergedTemplates.size != resultTemplates.size) {
                MobileServices.getAnalytics().logException(IllegalArgumentException("There was a duplicate in templates"))
            }

            val resultOrders = mergedOrders.distinctBy { it.id }
            if(mergedOrders.size != resultOrders.size) {
                MobileServices.getAnalytics().logException(IllegalArgumentException("There was a duplicate in orders history"))
            }

            // A successful page always clears showError and loading. The earlier showError = true
            // from finishLoadingHistory is therefore dropped here.
            return TripsViewModel(
                    loading = false,
                    showError = false,
                    templates = resultTemplates,
                    orders = resultOrders
            )
        }

        /**
         * Removes the order whose summary id equals the given string.
         */
        fun setOrderDeleted(orderId: String, it: TripsViewModel): TripsViewModel {
            return it.removeOrder(orderId, false)
        }

        /**
         * Only orders are emptied; the model's templates stay unchanged.
         */
        private fun clearTripsList(it: TripsViewModel): TripsViewModel {
            return it.copy(
                loading = false,
                orders = emptyList()
            )
        }

        /**
         * Used for any failed page; the current lists stay visible with showError set.
         */
        private fun finishLoadingHistory(it: TripsViewModel): TripsViewModel {
            return it.copy(
                    loading = false,
                    showError = true
            )
        }

        /**
         * This and the other failure transforms only end loading, leaving the items and showError
         * unchanged.
         */
        private fun resetAfterClearTrips(it: TripsViewModel): TripsViewModel {
            return it.copy(
                loading = false
            )
        }

        fun markTemplateDeleted(templateId: String, it: TripsViewModel): TripsViewModel {
            return it.removeTemplate(templateId, false)
        }

        private fun finishTemplateDelete(it: TripsViewModel): TripsViewModel {
            return it.copy(loading = false)
        }

        private fun resetOrderDeleteLoading(it: TripsViewModel): TripsViewModel {
            return it.copy(loading = false)
        }

        /**
         * Each start transform only sets loading; the matching callback clears it on both
         * outcomes.
         */
        private fun startOrderDeleting(it: TripsViewModel): TripsViewModel {
            return it.copy(loading = true)
        }

        private fun startLoadingHistory(it: TripsViewModel): TripsViewModel {
            return it.copy(loading = true)
        }

        private fun startDeletingTemplate(it: TripsViewModel): TripsViewModel {
            return it.copy(loading = true)
        }
    }
}
