/*
 * Assembles the check screen for the state tree. registerDefaults seeds the channels this feature
 * owns, and createComponent builds a CheckComponent and fills it with executors, child binders,
 * services and bound channels. inflateView then takes that component, inflates the CheckView and
 * links the two both ways. Every callback is a CheckCallbackAdapter whose integer code picks which
 * component or view method receives the channel value, so the codes used here must match the
 * branches in that adapter.
 */
package app.check

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.amount.AmountOutput
import app.amount.EnterAmountFactory
import app.compose.layout.FieldUpdateOut
import app.compose.layout.UpdateTextFieldFactory
import app.core2.GooglePayExecutor
import app.core2.WalletRepository
import app.core3.ActionKeys
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.orders.route.RouteComponentFactory
import app.ui.sheet.PaymentLinkOut
import app.ui.sheet.PaymentLinksFactory
import app.chat.ChatService
import kotlin.reflect.KClass
import orderupdate.PaymentLinksApi
import ua.com.soltetec.api.FeedbackRequest
import ua.com.soltetec.api.PaymentRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.accepted.check.CheckComponent
import ua.com.soltetec.components.orders.accepted.check.CheckView
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.places.Route

class CheckFeature(
    viewKey: KClass<out View>
) : InflatingViewFactory<Any>(viewKey) {
    companion object {
        /**
         * Each key is this class's fully qualified name plus a suffix, so the same strings are
         * used both when defaults are defined and when channels are bound.
         */
        val modelKey = CheckFeature::class.java.name + "_chan_model"
        val viewResultKey = CheckFeature::class.java.name + "_chan_view_result"
        val routeKey = CheckFeature::class.java.name + "_chan_route"
        val downloadInfoKey = CheckFeature::class.java.name + "_chan_download_info"
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        val result = CheckComponent()
        // The feedback request reads four action channels, all bound with a null callback, and the
        // scope wraps it into the component's async executor.
        result.asyncFeedback =
            scope.wrapExecutor(
                FeedbackRequest().apply {
                    chanPromoAction = scope.bindChannel(ActionKeys.promoAction, null)
                    stateNeedToRateGPlaces = scope.bindChannel(ActionKeys.needToRateGPlaces, null)
                    stateDateSinceLastRatingDialog = scope.bindChannel(ActionKeys.dateSinceLastRatingDialog, null)
                    chanCounterFiveStarsRides = scope.bindChannel(ActionKeys.counterFiveStarsRides, null)
                }
            )
        result.asyncPaymentMethods = scope.wrapExecutor(
            PaymentRequest(scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_is_google_play_allowed", null))
        )
        result.asyncWallet = scope.wrapExecutor(
            GooglePayExecutor(scope.getService(WalletRepository::class))
        )
        // The route child binder and chanRoute share routeKey, whose default Route is set in
        // registerDefaults.
        result.childRoute = scope.createBinder(RouteComponentFactory(routeKey))
        result.childComment = scope.createBinder(
            UpdateTextFieldFactory()
        )
        result.childEnterAmountComponent = scope.createBinder(EnterAmountFactory())
        result.chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
        result.chanRoute = scope.bindChannel(
            routeKey,
            null
        )
        result.chanActiveOrder = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_activeorder", null)
        result.chanCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
        result.chanDeviceId = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_deviceuuid", null)
        result.chanSettings = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)
        result.stateUser = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null)
        result.chanInvoiceDownloadingInfo = scope.bindChannel(downloadInfoKey, null)
        result.chanFeatureDescriptionState = scope.bindChannel(ActionKeys.featureDescriptionState, null)
        result.paymentLinksService = scope.getService(PaymentLinksApi::class)
        result.chanOrdersFromServer = scope.bindChannel(ActionKeys.ordersFromServer, null)
        // Outputs of the comment field, amount entry and payment-links children come back through
        // adapter codes 0, 1 and 2, reaching onCommentResult, onTipsSelectorResult and
        // onPaymentLinksAlertOut.
        scope.bindChannel(
            UpdateTextFieldFactory.outKey,
            CheckCallbackAdapter(result, 0)
        )
        scope.bindChannel(
            EnterAmountFactory.chanOutKey,
            CheckCallbackAdapter(result, 1)
        )
        result.childPaymentLinksAlert = scope.createBinder(
            PaymentLinksFactory()
        )
        scope.bindChannel(
            PaymentLinksFactory.outKey,
            CheckCallbackAdapter(result, 2)
        )
        return result
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The provider receives the initial values. For example, the view-result channel starts
        // with a rating of 5, and the amount and payment-link output channels start from their
        // plain constructors.
        provider.defineChannel(
            CheckViewModel(
                0, ArrayList(), "", Currency(), 0.0, 0.0, 0.0,
                0.0, 0.0, 0, false, false, null, false, false
            ),
            modelKey
        )
        provider.defineChannel(ViewResult(Rating(5)), viewResultKey)
        provider.defineChannel(FieldUpdateOut(null), UpdateTextFieldFactory.outKey)
        provider.defineChannel(Route(), routeKey)
        provider.defineChannel(InvoiceDownloadingInfo("", "", "", "", "", false, 0L), downloadInfoKey)
        provider.defineChannel(
            AmountOutput(),
            EnterAmountFactory.chanOutKey
        )
        provider.defineChannel(
            PaymentLinkOut(false),
            PaymentLinksFactory.outKey
        )
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // The view is inflated without attaching it to the container, and the cast throws if the
        // layout's root is not a CheckView.
        val view = inflater.inflate(R.layout.component_check, container, false) as CheckView

        (component as? CheckComponent)?.let { checkComponent ->
            view.chanViewResult = scope.bindChannel(
                viewResultKey,
                CheckCallbackAdapter(checkComponent, 3)
            )
            // Model values flow from the component to the view through code 4, while view results
            // flow back to the component through code 3.
            checkComponent.chanModel = scope.bindChannel(
                modelKey,
                CheckCallbackAdapter(view, 4)
            )
            scope.bindChannel(downloadInfoKey, CheckCallbackAdapter(view, 5))
            scope.bindChannel(ActionKeys.changedOrderIds, CheckCallbackAdapter(view, 6))
            scope.bindChannel(
                ActionKeys.navBarPadding,
                CheckCallbackAdapter(view, 7)
            )
            // The message count, in-app update and loyalty channels are kept on the view, but
            // their callbacks, codes 8 to 10, only redraw the orders badge.
            view.stateMessagesCount = scope.bindChannel(
                ActionKeys.messagesCount,
                CheckCallbackAdapter(view, 8)
            )
            view.stateInAppUpdates = scope.bindChannel(
                "STATIC_PREFIX_ROOT_BUILDER_in_app_updates",
                CheckCallbackAdapter(view, 9)
            )
            view.stateLoyaltyProgramInfo = scope.bindChannel(
                "STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info",
                CheckCallbackAdapter(view, 10)
            )
            view.chatService = scope.getService(ChatService::class)
            view.chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
            // The badge is redrawn at once only after a finished layout with none pending;
            // otherwise a CheckLayoutListener is added to the view's layout changes.
            if (view.isLaidOut && !view.isLayoutRequested) {
                view.updateOrdersBadge()
            } else {
                view.addOnLayoutChangeListener(CheckLayoutListener(view, 0))
            }
        }
        return view
    }
}
