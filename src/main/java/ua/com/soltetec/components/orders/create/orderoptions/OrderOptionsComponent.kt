/*
 * Drives a screen for picking an order's options and passenger. onAttached turns input.options
 * into view rows, onViewAction sends each user action to a handler, handlers change the state in
 * chanViewModel, and the result is reported through chanOut. Every change to the selection or the
 * passenger ends in updateSelectionChanges, which recomputes selectionChanged against the input
 * and, when editOrderService is set, the new price text. The lateinit channels and children must
 * be assigned before onAttached or any handler runs, or Kotlin throws on first access.
 */
package ua.com.soltetec.components.orders.create.orderoptions

import analytics.AnalyticsTracker
import androidx.compose.ui.unit.dp
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ViewLifecycleAdapter
import app.orderoptions.ClickOnOption
import app.orderoptions.OpenOptionDescription
import app.orderoptions.OptionsBackHandler
import app.orderoptions.OptionsCloseHandler
import app.orderoptions.OptionsDefaultHandler
import app.orderoptions.OptionsNoopHandler
import app.orderoptions.OrderOption
import app.orderoptions.OrderOptionsIn
import app.orderoptions.OrderOptionsOut
import app.orderoptions.OrderOptionsViewAction
import app.orderoptions.OrderOptionsViewModel
import app.session2.StringArgs
import app.theme.AppColor
import com.google.android.gms.internal.measurement.PriceFormatter
import customalert.Out
import customalert.ViewModelBuilder
import ixdalin.PassengerCountryIn
import ixdalin.PassengerOut
import orderupdate.EditOrderService
import ua.com.soltetec.api.order.updates.OrderUpdatesSendRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Passenger

/**
 * input is only read: it fixes the full option list and the initial selection and passenger that
 * every later comparison uses.
 */
class OrderOptionsComponent(private val input: OrderOptionsIn) : ViewLifecycleAdapter() {
    companion object {
        /** The new order price text, or none when the choice leaves the price as it was. */
        @JvmStatic
        fun updateWithText(text: String?, model: OrderOptionsViewModel): OrderOptionsViewModel =
            model.copy(newOrderPrice = text)

        /** The passenger picked on the screen is dropped. */
        @JvmStatic
        fun clearPassenger(model: OrderOptionsViewModel): OrderOptionsViewModel = model.copy(passenger = Passenger.EMPTY)

        /** An active order's options are being sent. */
        @JvmStatic
        fun setSaving(model: OrderOptionsViewModel): OrderOptionsViewModel = model.copy(inProgress = true)

        /**
         * Counterpart of setSaving; resetSaveState applies it through chanViewModel.
         */
        @JvmStatic
        fun clearSaveFlag(model: OrderOptionsViewModel): OrderOptionsViewModel = model.copy(inProgress = false)

        /** The passenger of the ixdaLin output [host] is applied. */
        @JvmStatic
        fun applyIxdaLin(host: Any?, model: OrderOptionsViewModel): OrderOptionsViewModel = model.copy(passenger = (host as PassengerOut).passenger)

        /** Clears the progress flag once the options update was sent. */
        @JvmStatic
        fun resetSaveState(component: OrderOptionsComponent) = component.chanViewModel.update { clearSaveFlag(it) }

        /** Leaving by back gives the parent a default output. */
        @JvmStatic
        fun createBackResult(out: OrderOptionsOut): OrderOptionsOut = OrderOptionsOut()
    }


    lateinit var chanOut: ChanViewAction<OrderOptionsOut>
    lateinit var chanViewModel: ChanViewAction<OrderOptionsViewModel>

    lateinit var childCustomAlert: ChildComponent<Any?>
    lateinit var childIxdaLin: ChildComponent<Any?>

    /**
     * When null, no price text is computed and saving an active order sends nothing.
     */
    var editOrderService: EditOrderService? = null

    private fun onClickOnOption(option: OrderOption) {
        // status is the negation of the isSelected value carried by the action's option.
        AnalyticsTracker.logEvent(
            "add_option_click",
            AnalyticsTracker.buildBundle("id" to option.id, "status" to !option.isSelected),
            tag = "OrderOptionsAnalytics",
        )

        chanViewModel.update { model ->
            val newOptions = model.options.map {
                // Rows are matched by id, so every row with the clicked id flips and all others
                // stay as they were.
                when (it.id == option.id) {
                    true -> it.copy(isSelected = !it.isSelected)
                    else -> it
                }
            }

            model.copy(options = newOptions)
        }

        // Runs after the toggle so the flag and the price see the new selection.
        updateSelectionChanges()
    }

    private fun onIAmGoing() {
        AnalyticsTracker.logEvent("add_options_i_am_going", tag = "OrderOptionsAnalytics")

        // Going oneself drops any picked passenger, which counts as a change whenever
        // input.passenger was not EMPTY.
        chanViewModel.update { model ->
            model.copy(
                passenger = Passenger.EMPTY,
            )
        }

        updateSelectionChanges()
    }

    private fun onIxdaLin() {
        AnalyticsTracker.logEvent("add_options_order_for_number", tag = "OrderOptionsAnalytics")

        // The child starts from the current passenger; its answer comes back through onIxdaLinOut.
        val passengerIn = PassengerCountryIn(
            passenger = chanViewModel.value.passenger,
            country = input.country,
        )
        childIxdaLin.bind(passengerIn)
    }

    private fun onSave() {
        val selectedOptions = chanViewModel.value.selectedOptionIds()
        // Built from input.options, so input order is kept: selected ids {3, 1} over input ids [1,
        // 2, 3] give [1, 3].
        val optionsToReturn = input.options.filter { it.id in selectedOptions }

        AnalyticsTracker.logEvent(
            "add_options_approve_click",
            AnalyticsTracker.buildBundle("options" to "{${optionsToReturn.map { it.id }.joinToString(",")}}"),
            tag = "OrderOptionsAnalytics",
        )

        // An active order is updated in place; otherwise the choice goes back to the parent.
        if (input.isActiveOrder) {
            chanViewModel.update { it.copy(inProgress = true) }

            // inProgress stays true until onComplete runs.
            editOrderService?.sendOrderUpdates(
                additionalOptions = OrderUpdatesSendRequest.In.AdditionalOptions(
                    optionsToReturn,
                    chanViewModel.value.passenger,
                ),
                onComplete = { chanViewModel.update { it.copy(inProgress = false) } }
            )
        } else {
            chanOut.update {
                // inOptions is the initial selection as a set, so the parent receives both the
                // before and the after selection.
                it.copy(
                    inOptions = input.options.filter { it.id in input.selectedOptions }.toSet(),
                    outOptions = optionsToReturn,
                    outPassenger = chanViewModel.value.passenger,
                    exit = true,
                )
            }
        }
    }

    private fun openOptionDescription(option: OrderOption) {
        // The close button has no handler; closing is reported through onCustomAlertOut.
        val alert = ViewModelBuilder().apply {
            isCancelable = true
            header = StringArgs(option.name)
            headerIcon = option.iconRes
            headerIconSize = 72.dp
            headerIconTint = AppColor.paletteLowerW
            message = option.additionalDescription
            setNegativeButton(StringArgs(R.string.buttons_close), null)
        }
        childCustomAlert.bind(alert)
    }

    private fun updateSelectionChanges() {
        val options = input.options

        // Selection differs from the initial one when the chosen options or the passenger changed
        chanViewModel.update {
            // Example: initial ids {1} and selected ids {1, 2} give true; going back to {1} with
            // the input passenger gives false again.
            it.copy(
                selectionChanged = input.selectedOptions.toSet() != it.selectedOptionIds() ||
                    chanViewModel.value.passenger != input.passenger,
            )
        }

        if (editOrderService != null) {
            val selectedIds = chanViewModel.value.selectedOptionIds()
            val selectedNow = options.filter { selectedIds.contains(it.id) }
            // With null as the option list, the cost is estimated without the options picked here;
            // the second call adds the current selection.
            val oldPrice = editOrderService!!.estimate.getCost(
                editOrderService!!.orderOptions,
                null,
                activeOrder = editOrderService!!.activeOrder,
            )
            val newPrice = editOrderService!!.estimate.getCost(
                editOrderService!!.orderOptions,
                selectedNow,
                activeOrder = editOrderService!!.activeOrder,
            )

            // Example: old cost 100 and new cost 130 give 130 formatted in the estimate currency;
            // equal costs give null, so no new price is shown.
            val priceWhenChanged = when (oldPrice != newPrice) {
                true -> PriceFormatter.formatPrice(newPrice, editOrderService!!.estimate.currency)
                else -> null
            }

            chanViewModel.update { updateWithText(priceWhenChanged, it) }
        }
    }

    fun onViewAction(action: OrderOptionsViewAction) {
        when (action) {
            is OptionsBackHandler -> onBack()
            is ClickOnOption -> onClickOnOption(action.option)
            is OptionsCloseHandler -> onIAmGoing()
            is OptionsNoopHandler -> onIxdaLin()
            is OptionsDefaultHandler -> onSave()
            is OpenOptionDescription -> openOptionDescription(action.option)
        }
    }

    /**
     * Every input option becomes one row; availability and selection are looked up by id in the
     * input sets.
     */
    override fun onAttached() {
        super.onAttached()

        val options = mutableListOf<OrderOption>()

        input.options.forEach { option ->
            options += OrderOption(
                id = option.id,
                iconRes = option.getIconResId(),
                name = option.name,
                description = when (option.multiplier) {
                    // A zero multiplier means a fixed cost: 0.0 shows as free of charge, while
                    // 25.0 shows that price formatted in input.currency.
                    0f -> {
                        when (option.cost) {
                            0.0 -> StringArgs(R.string.ui_order_options_freeOfCharge)
                            else -> StringArgs(R.string.ui_order_options_costX, PriceFormatter.formatPrice(option.cost, input.currency))
                        }
                    }
                     // Only 1.5, 2 and 3 have their own strings; any other value, such as 2.5, is
                     // shown as the number "2.5" through the generic rate string.
                     1.5f -> StringArgs(R.string.ui_order_options_sesquialteralRate)
                       2f -> StringArgs(R.string.ui_order_options_doubleRate)
                       3f -> StringArgs(R.string.ui_order_options_tripleRate)
                    else -> StringArgs(R.string.ui_order_options_xRate, "${option.multiplier}")
                },
                additionalDescription = option.additionalDescription,
                isAvailable = option.id !in input.notAvailableOptions,
                isSelected = option.id in input.selectedOptions,
            )
        }

        chanViewModel.update {
            it.copy(
                passenger = input.passenger,
                options = options,
                isDelivery = input.isDelivery,
                isActiveOrder = input.isActiveOrder,
            )
        }
    }

    override fun onBack(): Boolean {
        // A fresh output replaces any earlier one, so leaving by back drops the options chosen on
        // this screen.
        chanOut.update { OrderOptionsOut() }
        return true
    }

    fun onIxdaLinOut(out: PassengerOut) {
        // The child is unbound before its passenger is applied.
        childIxdaLin.unbind()

        chanViewModel.update { applyIxdaLin(out, it) }
        // Recomputes the flag and the price for the new passenger.
        updateSelectionChanges()
    }

    fun onCustomAlertOut(out: Out) {
        // The alert's output is ignored; the child is only unbound.
        childCustomAlert.unbind()
    }
}
