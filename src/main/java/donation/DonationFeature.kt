/*
 * Builds the donation screen's component and view from a shared StateNode. createComponent fills a
 * DonationComponent with bound channels, executors wrapped by the scope, and binders for its child
 * screens, then subscribes it to each child's output channel. registerDefaults gives those
 * channels their starting values, and createView connects the view-model channel to the view's
 * rendering and the view's actions back to the component. The integer passed to each
 * DonationRefAdapter selects the handler it calls, so every number here must match its branch in
 * that adapter.
 */
package donation

import android.content.Context
import alert.AlertComponentFactory
import app.amount.EnterAmountFactory
import app.amount.AmountOutput
import app.core2.GooglePayExecutor
import app.core2.WalletRepository
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory
import app.payment.callbacks.SelectPaymentFactory
import app.payment.callbacks.SelectPaymentOut
import app.webview.WebViewComponentFactory
import app.webview.WebViewOut
import donation.thanks.DonationThanksAlertFactory
import ua.com.soltetec.api.donation.GetDonationInfo
import ua.com.soltetec.api.donation.PostOneTimeDonation
import ua.com.soltetec.api.donation.PostRegularDonations
import ua.com.soltetec.components.donation.DonationComponent
import ua.com.soltetec.components.donation.alert.thanks.DonationThanksAlertView
import ua.com.soltetec.components.donation.payment.SelectPaymentView

class DonationFeature :
  ViewFactory<AnalyticsOrigin>(DonationView::class) {

  override fun createComponent(scope: StateNode, data: AnalyticsOrigin): DonationComponent =
    DonationComponent(data).apply {
      chanOut = scope.bindChannel(outKey, null)
      asyncWallet = scope.wrapExecutor(GooglePayExecutor(scope.getService(WalletRepository::class)))
      chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
      chanDonationState = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_donation_state", null)
      stateSettings = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)
      childEnterAmount = scope.createBinder(EnterAmountFactory())
      childSelectPayment = scope.createBinder(SelectPaymentFactory(SelectPaymentView::class))
      childDonationThanksAlert = scope.createBinder(DonationThanksAlertFactory(DonationThanksAlertView::class))
      // GetDonationInfo is handed the channel bound under the is_google_play_allowed key, not a
      // plain value.
      asyncGetDonationInfo = scope.wrapExecutor(GetDonationInfo(scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_is_google_play_allowed", null)))
      asyncMakeOneTimeDonation = scope.wrapExecutor(PostOneTimeDonation())
      asyncUpdateRegularDonations = scope.wrapExecutor(PostRegularDonations())
      childAlert = scope.createBinder(AlertComponentFactory(DonationComponent::class.java.name))
      scope.bindChannel(AlertComponentFactory.dialogOutChannelKey, this::onAlertOut)
      // Kinds 0 to 3 route the enter-amount, select-payment, thanks-alert and web-view outputs to
      // the matching DonationComponent handlers.
      scope.bindChannel(EnterAmountFactory.chanOutKey, DonationRefAdapter(this, 0))
      scope.bindChannel(SelectPaymentFactory.OUT, DonationRefAdapter(this, 1))
      scope.bindChannel(DonationThanksAlertFactory.outKey, DonationRefAdapter(this, 2))
      childWebView = scope.createBinder(WebViewComponentFactory())
      scope.bindChannel(WebViewComponentFactory.outChannelName, DonationRefAdapter(this, 3))
    }

  /**
   * For the four child output keys, each default has the type that DonationRefAdapter casts that
   * key's values to. Examples are Unit for the thanks alert and SelectPaymentOut(null, null) for
   * payment selection.
   */
  override fun registerDefaults(provider: StateNode, scope: StateNode) {
    provider.defineChannel(OnBack.INSTANCE, viewActionsKey)
    provider.defineChannel(Empty.INSTANCE, viewModelKey)
    provider.defineChannel(AmountOutput(), EnterAmountFactory.chanOutKey)
    provider.defineChannel(Unit, DonationThanksAlertFactory.outKey)
    provider.defineChannel(WebViewOut, WebViewComponentFactory.outChannelName)
    provider.defineChannel(SelectPaymentOut(null, null), SelectPaymentFactory.OUT)
  }

  override fun createView(scope: StateNode, contract: ViewLifecycleAdapter, context: Context): DonationView {
      // The cast throws ClassCastException unless the adapter is a DonationComponent.
      val contract = contract as DonationComponent
      return DonationView(context).apply {
      // Kind 4 makes the view render each DonationUiState on this channel, and kind 5 sends the
      // view's actions to the component's onViewAction.
      contract.chanViewModel = scope.bindChannel(viewModelKey, DonationRefAdapter(this, 4))
      chanViewAction = scope.bindChannel(viewActionsKey, DonationRefAdapter(contract, 5))
    }
  }

  companion object {
    /**
     * Each key is the class name plus a suffix, for example donation.DonationFeature_out.
     */
    val viewActionsKey: String = DonationFeature::class.java.name + "_view_actions"
    val viewModelKey: String = DonationFeature::class.java.name + "_view_model"
    val outKey: String = DonationFeature::class.java.name + "_out"
  }
}
