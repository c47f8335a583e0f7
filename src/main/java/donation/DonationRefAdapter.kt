/*
 * Routes a channel value to the handler chosen by an integer kind. Kinds 0 to 3 and 5 call
 * DonationComponent methods, and kind 4 renders on a DonationView.
 */
package donation

import app.amount.AmountOutput
import app.payment.callbacks.SelectPaymentOut
import app.webview.WebViewOut
import ua.com.soltetec.components.donation.DonationComponent

/** Passes a channel value to the handler of [receiver] picked by [kind]. */
internal class DonationRefAdapter(private val receiver: Any, private val kind: Int) : Function1<Any, Unit> {
  /**
   * If the receiver or value has the wrong type for its kind, this throws ClassCastException. Any
   * kind outside 0 to 4 falls through to onViewAction.
   */
  override fun invoke(p: Any): Unit = when (kind) {
    0 -> (receiver as DonationComponent).onEnterAmountOut(p as AmountOutput)
    1 -> (receiver as DonationComponent).onSelectPaymentOut(p as SelectPaymentOut)
    2 -> (receiver as DonationComponent).onDonationThanksAlertOut(p as Unit)
    3 -> (receiver as DonationComponent).onWebViewOut(p as WebViewOut)
    4 -> (receiver as DonationView).renderState(p as DonationUiState)
    else -> (receiver as DonationComponent).onViewAction(p as DonationEvent)
  }
}
