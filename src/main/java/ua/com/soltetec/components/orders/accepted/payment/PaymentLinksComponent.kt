/*
 * Runs the payment sheet for an accepted order and reacts to the user's choices there. On attach
 * it fills the view-model channel with price details derived from the order. A link tap asks for
 * the link to be opened, and a card tap asks for the card text to be copied and shows a toast.
 * Both kinds of tap add the order id to the loader's set of clicked orders. Back and cancel
 * publish whether any link or card was used. The loader and every lateinit channel must be set
 * before onAttached runs.
 */
package ua.com.soltetec.components.orders.accepted.payment

import app.mvi.ChanViewAction as Channel
import app.mvi.Channel2 as StateChannel
import app.mvi.ViewLifecycleAdapter
import app.ui.sheet.CopyText
import app.ui.sheet.OnBackEvent
import app.ui.sheet.OnCancelEvent
import app.ui.sheet.OnPaymentCard
import app.ui.sheet.OnPaymentLink
import app.ui.sheet.OpenWebLink
import app.order.payment.PaymentAction as PaymentComponentAction
import app.ui.sheet.PaymentInput
import app.ui.sheet.PaymentLinksViewAction
import app.ui.sheet.PaymentLinkOut
import app.ui.sheet.PaymentViewModel
import app.ui.sheet.PriceDetails
import orderupdate.PaymentLinksLoader

import ua.com.soltetec.client.R
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.order.SetOfOrderIds

class PaymentLinksComponent(private val input: PaymentInput) : ViewLifecycleAdapter() {
    companion object {
        /** The toast shown once a driver's card number has been copied. */
        @JvmStatic
        fun cardCopiedToast(toast: ToastModel): ToastModel =
            ToastModel.create(R.string.ui_payment_links_cardNumberHasBeenCopied)
    }

    lateinit var paymentLinksService: PaymentLinksLoader
    lateinit var chanViewModel: Channel<PaymentViewModel>
    lateinit var chanComponentAction: Channel<PaymentComponentAction>
    lateinit var chanOut: Channel<PaymentLinkOut>
    lateinit var chanToast: Channel<ToastModel>

    /**
     * Becomes true on the first link or card tap and is never reset; PaymentLinkOut reports this
     * value.
     */
    private var paymentLinkOrCardClicked = false

    override fun onAttached() {
        super.onAttached()
        (chanViewModel as StateChannel<PaymentViewModel>).update {
            // The trip price strips idle time out of the total and adds the discount back: cost
            // 120, idleCost 20 and discount 10 give 110.
            PaymentViewModel(
                isCancelable = input.isCancelable,
                payToDriverLinks = input.payToDriverLinks,
                priceDetails = PriceDetails(
                    paymentType = input.orderOptions?.paymentMethod?.type,
                    currency = input.order.currency,
                    fullAmount = input.order.cost,
                    tripPrice = input.order.cost - input.order.idleCost + input.order.discount,
                    addedPrice = input.order.options.tips,
                    discount = input.order.discount,
                    downtime = input.order.idleCost
                )
            )
        }
    }

    override fun onBack(): Boolean {
        // A non-cancelable sheet publishes nothing on back but still reports the event as handled.
        if (input.isCancelable) {
            (chanOut as StateChannel<PaymentLinkOut>).update {
                PaymentLinkOut(paymentLinkOrCardClicked)
            }
        }
        return true
    }

    fun onViewAction(action: PaymentLinksViewAction) {
        when (action) {

            is OnBackEvent -> onBack()

            is OnCancelEvent -> (chanOut as StateChannel<PaymentLinkOut>).update {
                // Cancel publishes even when isCancelable is false, unlike onBack.
                PaymentLinkOut(paymentLinkOrCardClicked)
            }

            is OnPaymentLink -> {
                paymentLinkOrCardClicked = true
                (chanComponentAction as StateChannel<PaymentComponentAction>).update { OpenWebLink(action.paymentLink.link) }
                // Remember the order once a payment link or card of it has been used
                val service = paymentLinksService as PaymentLinksLoader
                // Requires paymentLinksService to be a PaymentLinksLoader; any other loader
                // makes the cast above throw ClassCastException.
                val id = input.order.id
                val chanClickedOrders = service.chanOrdersWithClickedPaymentLinks as StateChannel<SetOfOrderIds>
                // The check skips the update when the id is already present, so repeated taps on
                // the same order push no further value to the channel.
                if (!chanClickedOrders.value.contains(id)) {
                    chanClickedOrders.update { it.plus(id) }
                }
            }

            is OnPaymentCard -> {
                // Works like a link tap, except that the action is a copy request followed by a
                // toast; cardCopiedToast ignores the toast channel's previous value.
                paymentLinkOrCardClicked = true
                (chanComponentAction as StateChannel<PaymentComponentAction>).update { CopyText(action.card) }
                (chanToast as StateChannel<ToastModel>).update { cardCopiedToast(it) }
                // Remember the order once a payment link or card of it has been used
                val service = paymentLinksService as PaymentLinksLoader
                // The clicked-order bookkeeping below matches the link branch step for step.
                val id = input.order.id
                val chanClickedOrders = service.chanOrdersWithClickedPaymentLinks as StateChannel<SetOfOrderIds>
                if (!chanClickedOrders.value.contains(id)) {
                    chanClickedOrders.update { it.plus(id) }
                }
            }
        }
    }
}
