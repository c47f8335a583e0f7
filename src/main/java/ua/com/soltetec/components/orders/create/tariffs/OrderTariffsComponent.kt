/*
 * Runs the tariff-choice step of order creation. On attach it pushes a TariffViewModel built from
 * the incoming TariffsState into chanModel. It then turns taps into TariffsOut values on chanOut.
 * Choosing a tariff may first bind one child dialog (passenger counter, delivery, lowcost,
 * volunteer info or volunteer registration) and keep the tariff in _tariff; that child's out
 * handler unbinds it and emits with _tariff. All channels and child slots are lateinit, so they
 * must be assigned before onAttached or any handler runs.
 */
package ua.com.soltetec.components.orders.create.tariffs

import androidx.compose.runtime.internal.StabilityInferred
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ChildComponent as ChildSlot
import app.mvi.Channel2 as StateChannel
import app.mvi.ViewLifecycleAdapter
import app.orders.alerts.VolunteerRegisterOut
import app.orders.share.OutEvent
import app.orders.share.PassengersCountNone
import app.orders.share.PassengersCountRange
import app.orders.share.PassengersSelected
import app.services.MobileServices
import app.tariffs.TariffViewModel
import app.tariffs.TariffsOut
import app.tariffs.TariffsState
import ua.com.soltetec.models.Tariff

@StabilityInferred(parameters = 0)
class OrderTariffsComponent(private val input: TariffsState) : ViewLifecycleAdapter() {
    /**
     * Helpers that build the model and each TariffsOut variant, called from the channel update
     * lambdas below.
     */
    companion object {
        /** The tariffs model of the component's input, with the flag that hides high demand on the main screen. */
        fun applyTariffViewModel(component: OrderTariffsComponent, hideHighDemandOnMain: Boolean, vm: TariffViewModel): TariffViewModel =
            with(component.input) {
                TariffViewModel(
                    tariffs = tariffs,
                    selectedTariffId = selectedTariff,
                    isMinPrice = isMinPrice,
                    discount = discount,
                    maxDiscount = maxDiscount,
                    discountType = discountType,
                    selectedOptions = selectedOptions,
                    showCashbackInfo = showCashbackInfo,
                    paymentMethodSurcharge = surcharge,
                    hideHighDemandOnMain = hideHighDemandOnMain,
                )
            }

        /** Back keeps the incoming selection. */
        @JvmStatic
        fun applyServiceCategory(component: OrderTariffsComponent, out: TariffsOut): TariffsOut =
            TariffsOut(component.input.selectedTariff, null, null)

        /** The chosen tariff with its default payment method. */
        @JvmStatic
        fun applyTariff(tariff: Tariff, out: TariffsOut): TariffsOut =
            TariffsOut(tariff.id, tariff.defaultPaymentMethodId, null)

        /** The pending tariff with the chosen passenger count. */
        @JvmStatic
        fun handleTariffsOut(component: OrderTariffsComponent, event: OutEvent, out: TariffsOut): TariffsOut =
            TariffsOut(component._tariff.id, out.selectedTariffPaymentMethodId, (event.event as PassengersSelected).qtyOfPassengers)
    }

    /**
     * Holds the tariff waiting for a dialog's answer; it is assigned only where a child is bound,
     * and reading it before any assignment throws.
     */
    lateinit var _tariff: Tariff
    lateinit var chanOut: ChanViewAction<Any>
    lateinit var chanModel: ChanViewAction<Any>
    lateinit var chanWebViewSite: ChanViewAction<Any>
    /**
     * This and the next two are read as StateChannel<Boolean> at the moment of selection to decide
     * whether an alert is shown first.
     */
    lateinit var chanNeedToShowDelivery: ChanViewAction<Any>
    lateinit var chanNeedToShowLowcost: ChanViewAction<Any>
    lateinit var chanNeedToShowVolunteer: ChanViewAction<Any>

    /**
     * Each slot is bound in onTariffSelected and unbound in its out handler, except the counter,
     * which is unbound only when no count is chosen.
     */
    lateinit var childAlertCounter: ChildComponent<Any?>
    lateinit var childObtaVia: ChildComponent<Any?>
    lateinit var childAlertLowcost: ChildComponent<Any?>
    lateinit var childVolunteerInfo: ChildComponent<Any?>
    lateinit var childVolunteerRegister: ChildComponent<Any?>

    override fun onAttached() {
        super.onAttached()

        // Read once per attach, so a later change to the flag reaches the model only after the
        // next attach.
        val hideHighDemandOnMain = MobileServices.getAuthService().getBooleanOrFalse("hideHighDemandOnMain")
        (chanModel as StateChannel<TariffViewModel>).update {
            TariffViewModel(
                tariffs = input.tariffs,
                selectedTariffId = input.selectedTariff,
                isMinPrice = input.isMinPrice,
                discount = input.discount,
                maxDiscount = input.maxDiscount,
                discountType = input.discountType,
                selectedOptions = input.selectedOptions,
                showCashbackInfo = input.showCashbackInfo,
                paymentMethodSurcharge = input.surcharge,
                hideHighDemandOnMain = hideHighDemandOnMain,
            )
        }
    }

    /**
     * Emits the original input.selectedTariff with null payment method and passenger count, so the
     * caller gets back the selection it passed in.
     */
    fun onBackButton(unit: Unit) {
        (chanOut as StateChannel<TariffsOut>).update { applyServiceCategory(this, it) }
    }

    /**
     * The register child is unbound whatever it returns; no TariffsOut is emitted here, so the
     * volunteer tariff stays unselected even when the site is opened.
     */
    fun onVolunteerRegisterChildOut(out: VolunteerRegisterOut) {
        (childVolunteerRegister as ChildSlot<Any?>).unbind()

        when {
            // Opens the volunteer registration form
            out.openSite -> (chanWebViewSite as StateChannel<String>).update {
                "https://docs.google.com/forms/d/e/1FAIpQLSfGiLdyMazVndvqSs-NoQdgst64boBhRxGTw_MFfY_VXp4OPQ/viewform"
            }
            else -> Unit
        }
    }

    /**
     * Continues a selection held back at the volunteer-info dialog, so _tariff was set there.
     */
    fun onVolunteerInfoChildOut(out: Unit) {
        (childVolunteerInfo as ChildSlot<Any?>).unbind()
        outWithSelectedTariff(_tariff)
    }

    /**
     * applyTariff ignores the previous value: a tariff with id "B" and default method "m1" emits
     * ("B", "m1", null).
     */
    private fun outWithSelectedTariff(tariff: Tariff) {
        (chanOut as StateChannel<TariffsOut>).update { applyTariff(tariff, it) }
    }

    fun onLowcostOut(unit: Unit) {
        (childAlertLowcost as ChildSlot<Any?>).unbind()
        outWithSelectedTariff(_tariff)
    }

    fun onDeliveryOut(unit: Unit) {
        (childObtaVia as ChildSlot<Any?>).unbind()
        outWithSelectedTariff(_tariff)
    }

    /**
     * handleTariffsOut keeps the payment method from chanOut's current value, not the tariff's
     * default: previous ("A", "card", null), _tariff "B", 3 chosen gives ("B", "card", 3).
     */
    fun onPassengersQtySelected(out: OutEvent) {
        when (val event = out.event) {
            // Choosing no count only closes the counter and emits nothing; a chosen count emits
            // but leaves the counter bound, and any other event is ignored.
            PassengersCountNone.instance -> (childAlertCounter as ChildSlot<Any?>).unbind()
            is PassengersSelected -> (chanOut as StateChannel<TariffsOut>).update { handleTariffsOut(this, out, it) }
        }
    }

    /**
     * An unknown id does nothing; with duplicate ids the first match wins.
     */
    fun onTariffSelected(tariffId: String) {
        val tariff = input.tariffs.firstOrNull { it.id == tariffId }
        if (tariff != null) {
            // Checked first, so a tariff with default passengers goes to the counter even if it is
            // also delivery, lowcost or volunteer.
            if (tariff.details.defaultPassengers != null) {
                _tariff = tariff
                (childAlertCounter as ChildSlot<Any?>).bind(PassengersCountRange(tariff.details.passengers, tariff.details.defaultPassengers))

            } else if (tariff.isDelivery) {
                if ((chanNeedToShowDelivery as StateChannel<Boolean>).value) {
                    _tariff = tariff
                    (childObtaVia as ChildSlot<Any?>).bind(Unit)

                } else {
                    outWithSelectedTariff(tariff)
                }

            } else if (tariff.isLowcost) {
                if ((chanNeedToShowLowcost as StateChannel<Boolean>).value) {
                    _tariff = tariff
                    (childAlertLowcost as ChildSlot<Any?>).bind(Unit)

                } else {
                    outWithSelectedTariff(tariff)
                }

            } else if (tariff.isVolunteer) {
                // Without a default payment method the registration form opens instead, _tariff is
                // not set and no selection is emitted.
                when (tariff.defaultPaymentMethodId) {
                    null -> (childVolunteerRegister as ChildSlot<Any?>).bind(Unit)

                    else -> when ((chanNeedToShowVolunteer as StateChannel<Boolean>).value) {
                        true -> {
                            _tariff = tariff
                            (childVolunteerInfo as ChildSlot<Any?>).bind(Unit)
                        }

                        else -> outWithSelectedTariff(tariff)
                    }
                }

            } else {
                // Plain tariffs are emitted at once with no dialog.
                outWithSelectedTariff(tariff)
            }
        }
    }
}
