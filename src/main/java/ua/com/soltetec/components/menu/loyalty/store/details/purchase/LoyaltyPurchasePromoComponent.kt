/*
 * Drives a loyalty-product purchase confirmation dialog. On attach it puts the input product into
 * the view model, and user actions then arrive through onViewAction. Confirming starts an
 * asynchronous purchase on the loyalty service, and its callback moves the view model through
 * loading, success or error states; for certificates it also publishes a promo code. Link taps go
 * either to a deep link or to a web view. Leaving by back, close or link emits a PromoOutput built
 * from the purchase result known at that moment.
 */
package ua.com.soltetec.components.menu.loyalty.store.details.purchase

import analytics.AnalyticsTracker
import android.net.Uri
import app.loyalty.ui.LoyaltyProgramService
import app.loyalty.ui.LoyaltyPresenter as LoyaltyProgramServiceImpl
import app.mvi.ChanViewAction
import app.mvi.ErrorResponse
import app.mvi.ViewLifecycleAdapter
import app.promo.OnCloseAction
import app.promo.OnConfirmAction
import app.promo.OnLinkClick
import app.promo.PromoInput
import app.promo.PromoOutput
import app.promo.PromoViewModel
import app.promo.ViewAction
import app.session2.ImmutableStringArgs
import ua.com.soltetec.client.R
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import ua.com.soltetec.models.loyalty.LoyaltyPurchaseInfo
import ua.com.soltetec.models.order.events.PromoCodeAdded

/**
 * The input is held for the component's whole life and supplies the product both for display and
 * for the purchase call.
 */
class LoyaltyPurchasePromoComponent(
    private val input: PromoInput
) : ViewLifecycleAdapter() {

    /**
     * These channels and the service have no defaults and must be assigned before onAttached or
     * any view action runs; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var chanOut: ChanViewAction<PromoOutput>
    lateinit var chanViewModel: ChanViewAction<PromoViewModel>
    lateinit var loyaltyProgramService: LoyaltyProgramService
    lateinit var chanPromoCodeAdded: ChanViewAction<PromoCodeAdded>
    lateinit var chanDeepLink: ChanViewAction<DeepLink>
    lateinit var chanWebView: ChanViewAction<String>

    /**
     * Purchase outcome kept between the purchase callback and onBack; leaving before any purchase
     * completes emits false and a null error code.
     */
    private var isPurchaseSuccess = false
    private var purchaseErrorCode: Int? = null

    override fun onAttached() {
        super.onAttached()
        chanViewModel.update { withInputProduct(this, it) }
    }

    /**
     * Always returns true, so the back press counts as handled here; the parent learns the result
     * through chanOut instead.
     */
    override fun onBack(): Boolean {
        chanOut.update { onBackToState(this, it) }
        return true
    }

    fun onViewAction(action: ViewAction) {
        when (action) {
            is OnCloseAction -> {
                AnalyticsTracker.logEvent(
                    "loyalty_certificate_alert_shown",
                    AnalyticsTracker.buildBundle("action" to "cancel"),
                    tag = "LoyaltyProgramAnalytics"
                )
                // Cancelling closes the dialog the same way as the back key, emitting the current
                // purchase outcome.
                onBack()
            }

            is OnConfirmAction -> {
                AnalyticsTracker.logEvent(
                    "loyalty_certificate_alert_shown",
                    AnalyticsTracker.buildBundle("action" to "ok"),
                    tag = "LoyaltyProgramAnalytics"
                )
                onConfirmPurchase()
            }

            is OnLinkClick -> {
                onLinkClick(action.url)
                // After the link is routed, the dialog is closed as well.
                onBack()
            }
        }
    }

    private fun onConfirmPurchase() {
        // One callback covers both stages: it is called with success true before the request is
        // sent, to show the spinner, and with success false once the request completes, where
        // error or purchaseInfo decides the outcome.
        val listener: (Boolean, LoyaltyPurchaseInfo?, ErrorResponse?) -> Unit = { success, purchaseInfo, error ->
            if (success) {
                // Поставим спинер
                chanViewModel.update { viewModel ->
                    withLoadingState(viewModel)
                }
            } else {
                // An error takes precedence over purchase info; if both are null, the stored
                // outcome and the view model keep their values, including the loading flag.
                if (error != null) {
                    AnalyticsTracker.logEvent(
                        "loyalty_certificate_purchase_error",
                        tag = "LoyaltyProgramAnalytics"
                    )
                    // The error code is stored so the next onBack reports it.
                    isPurchaseSuccess = false
                    purchaseErrorCode = error.code
                    chanViewModel.update { viewModel ->
                        withPurchaseError(error, viewModel)
                    }
                } else if (purchaseInfo != null) {
                    AnalyticsTracker.logEvent(
                        "loyalty_certificate_purchase_success",
                        tag = "LoyaltyProgramAnalytics"
                    )
                    isPurchaseSuccess = true
                    purchaseErrorCode = null

                    // Занесем сертификат в список,
                    // что бы его потом можно было применить
                    if (input.product.type == LoyaltyProduct.Type.Certificate) {
                        // A certificate product without certificate data gets no promo code,
                        // though the purchase still counts as successful.
                        input.product.certificate?.let { certificate ->
                            chanPromoCodeAdded.update {
                                buildCertificatePromo(purchaseInfo, certificate)
                            }
                        }
                    }

                    // Скажем, что все готово
                    chanViewModel.update { viewModel ->
                        withSuccessState(viewModel)
                    }
                }
            }
        }
        // Новая покупка не запускается, пока предыдущая не завершилась
        val buyProductAction = (loyaltyProgramService as LoyaltyProgramServiceImpl).asyncBuyLoyaltyProduct
        // While a purchase is running, further confirm taps are ignored.
        if (!buyProductAction.isInProgress()) {
            listener(true, null, null)
            // The completion passes error first and info second; info is cast to
            // LoyaltyPurchaseInfo? before it is handed to the listener.
            buyProductAction.execute(input.product) { error, info -> listener(false, info as LoyaltyPurchaseInfo?, error) }
        }
    }

    private fun onLinkClick(link: String) {
        val uri = Uri.parse(link)
        // Only links with the app's own scheme can become deep links: an https link goes straight
        // to the web view, and so does an app-scheme link whose host makes processDeepLinkHost
        // return null.
        if (uri.scheme == "soltetec.client") {
            // Сначала проверим на supported deeplink
            val deepLink = DeepLink.processDeepLinkHost(uri.host)
            if (deepLink != null) {
                // Диплинк
                chanDeepLink.update { deepLink }
            } else {
                // В веб!
                chanWebView.update { link }
            }
        } else {
            // В веб!
            chanWebView.update { link }
        }
    }

    companion object {
        private fun withInputProduct(
            component: LoyaltyPurchasePromoComponent,
            state: PromoViewModel
        ): PromoViewModel {
            // Only the product is replaced; every other view-model field keeps its current value.
            return state.copy(
                product = component.input.product
            )
        }

        /**
         * Clears any earlier success or error, so a retry after a failed purchase starts from a
         * plain loading state.
         */
        private fun withLoadingState(state: PromoViewModel): PromoViewModel {
            return state.copy(
                loading = true,
                purchaseSuccess = false,
                purchaseError = null
            )
        }

        /** The purchase error is dismissed. */
        @JvmStatic
        fun withDismissFlag(state: PromoViewModel): PromoViewModel = state.copy(purchaseError = null)

        /**
         * Public, so it can also be applied from outside this component; it resets loading and
         * clears any error.
         */
        @JvmStatic
        fun withSuccessState(state: PromoViewModel): PromoViewModel {
            return state.copy(
                loading = false,
                purchaseSuccess = true,
                purchaseError = null
            )
        }

        private fun withPurchaseError(
            error: ErrorResponse,
            state: PromoViewModel
        ): PromoViewModel {
            // Uses the error message when present, otherwise the default description string
            // resource, so purchaseError is never null here.
            return state.copy(
                loading = false,
                purchaseSuccess = false,
                purchaseError = error.message?.let { str ->
                    ImmutableStringArgs(str)
                } ?: ImmutableStringArgs(R.string.ui_loyaltyProgram_store_purchase_error_descriptionDefault)
            )
        }

        private fun onBackToState(
            component: LoyaltyPurchasePromoComponent,
            state: PromoOutput
        ): PromoOutput {
            // The previous output is not read; the result comes only from the component's stored
            // error code and success flag.
            return PromoOutput(
                component.purchaseErrorCode,
                component.isPurchaseSuccess
            )
        }

        private fun buildCertificatePromo(
            purchaseInfo: LoyaltyPurchaseInfo,
            certificate: LoyaltyProduct.Certificate
        ): PromoCodeAdded {
            // Starts from PromoCode.EMPTY, so fields not set here keep its values; the id comes
            // from the purchase result and the rest from the certificate.
            return PromoCodeAdded(
                PromoCode.EMPTY.copy(
                    id = purchaseInfo.promoId,
                    type = certificate.type,
                    value = certificate.value,
                    maxValue = certificate.maxValue,
                    trips = certificate.trips,
                    currency = certificate.currency
                )
            )
        }
    }
}
