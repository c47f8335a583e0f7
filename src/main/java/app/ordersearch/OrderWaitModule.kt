/*
 * Builds the order-wait screen: it creates an OrderWaitComponent, attaches its child components,
 * channels, services, request executors and a timer from the state scope, seeds starting values
 * for the channels this module defines, and inflates the OrderWaitView. Component and view are
 * linked through keyed channels: view actions go to the component over VIEW_ACTIONS_KEY, and
 * view-model and tooltip values go back to the view's render and showTooltip methods. Several more
 * channels feed the view's orders badge, and each of their handlers refreshes it. The companion
 * derives this module's own keys from its class name.
 */
package app.ordersearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import alert.AlertComponentFactory
import app.chat.ChatService
import app.core3.ActionKeys
import app.mapoverlay.MapOverlayGameService
import app.mvi.ViewLifecycleAdapter as Component
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.order.payment.PaymentComponentFactory
import app.order.payment.PaymentPromoMode
import app.order.time.OrderTimeFeature
import app.order.time.OrderTimeOut
import app.orderoptions.OrderOptionsFactory
import app.orderoptions.OrderOptionsOut
import app.orders.route.RouteComponentFactory
import app.orders.OrdersManagerBuilder
import app.tariffs.OrderTariffsBuilder
import app.tariffs.TariffsOut
import obsaren.PaymentAlertOutput
import obsaren.PaymentMethodsAlertFactory
import comments.CommentOutput
import comments.OrderCommentComponentFactory
import orders.placeseditor.PlacesEditorProvider
import caltero.NearCarsComponentFactory
import kotlin.reflect.KClass
import ua.com.soltetec.api.EstimateRequest
import ua.com.soltetec.api.order.CancelOrderRequest
import ua.com.soltetec.api.order.RetryOrderRequest
import ua.com.soltetec.api.order.updates.OrderUpdatesSendRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.search.OrderWaitComponent
import ua.com.soltetec.components.orders.search.OrderWaitView
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderTime
import ua.com.soltetec.models.places.Route

/**
 * Factory for the order-wait component and view; the KClass is passed on to the superclass, and
 * the component takes no input.
 */
class OrderWaitModule(kc: KClass<*>) : InflatingViewFactory<Unit>(kc) {

	override fun createComponent(scope: StateNode, input: Unit): Component =
		OrderWaitComponent().apply {
			// The route child gets ROUTE_KEY, the same key chanRoute binds below and
			// registerDefaults seeds with an empty Route, so the child and this component share
			// one route channel.
			childRoute = scope.createBinder(RouteComponentFactory(ROUTE_KEY))
			childTariffSelector = scope.createBinder(OrderTariffsBuilder())
			childCommentEditor = scope.createBinder(OrderCommentComponentFactory())
			childOrderOptions = scope.createBinder(OrderOptionsFactory())
			childPayment = scope.createBinder(PaymentComponentFactory())
			childNearCars = scope.createBinder(NearCarsComponentFactory())
			// Channels bound with null get no handler here; the component keeps the returned
			// handles in its fields.
			chanDeparture = scope.bindChannel(ActionKeys.DEPARTURE, null)
			chanSergeTariffOrders = scope.bindChannel(ActionKeys.SURGE_TARIFF_ORDERS, null)
			chanProposalAddTipsOrders = scope.bindChannel(OrdersManagerBuilder.ADD_TIPS_ORDERS_KEY, null)
			chanWelcomePromoCodesByCity = scope.bindChannel(ActionKeys.WELCOME_PROMO_CODES_BY_CITY, null)
			channelDonationState = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_donation_state", null)
			// The alert child is keyed by the component's class name, and its dialog results come
			// back through the channel bound to onAlertOut on the next line.
			childAlert = scope.createBinder(AlertComponentFactory(OrderWaitComponent::class.java.name))
			scope.bindChannel(AlertComponentFactory.dialogOutChannelKey, this::onAlertOut)
			chanRoute = scope.bindChannel(ROUTE_KEY, null)
			chanEstimate = scope.bindChannel(ESTIMATE_KEY, null)
			chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
			// The lambda receives the new value before the old one and passes them to
			// onOrderOptionsChanged in the reverse order, old first.
			chanOrderOptions = scope.observeChannel(ORDER_OPTIONS_KEY) { new: OrderOptions, old: OrderOptions -> onOrderOptionsChanged(old, new) }
			chanCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
			chanMainActions = scope.bindChannel(ActionKeys.MAIN_ACTIONS, null)
			chanActiveOrder = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_activeorder", this::onActiveOrderChanged)
			chanActiveEstimate = scope.bindChannel(OrdersManagerBuilder.ACTIVE_ESTIMATE_KEY, null)
			chanOrdersFromServer = scope.bindChannel(ActionKeys.ORDERS_FROM_SERVER, null)
			chanSettings = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)
			// Looks up the TextCycler service, which registerDefaults registers as a TextRotator
			// instance.
			driverSearchTextService = scope.getService(TextCycler::class)
			mapOverlayGameService = scope.getService(MapOverlayGameService::class)
			asyncCancelOrder = scope.wrapExecutor(CancelOrderRequest())
			asyncRetryOrder = scope.wrapExecutor(RetryOrderRequest())
			asyncOrderUpdatesSend = scope.wrapExecutor(OrderUpdatesSendRequest())
			// The estimate request gets its own handle to the Google Play permission channel,
			// bound with no handler.
			asyncEstimate = scope.wrapExecutor(
				EstimateRequest(scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_is_google_play_allowed", null))
			)
			tipsChangeTimer = scope.createTimer()
			// Output channels of the tariff, comment, options and payment children route their
			// results to the component's handlers; registerDefaults gives each of these four keys
			// a starting value.
			scope.bindChannel(OrderTariffsBuilder.OUT_KEY, this::onTariffSelected)
			scope.bindChannel("STATIC_PREFIX_ORDER_COMMENT_BUILDER_out", this::onCommentEdited)
			scope.bindChannel(OrderOptionsFactory.outputKey(), this::onOptionSelected)
			scope.bindChannel(PaymentComponentFactory.OUT_KEY, this::onPaymentMethodSelected)
			childAttractivePaymentMethodsAlert = scope.createBinder(PaymentMethodsAlertFactory())
			scope.bindChannel(PaymentMethodsAlertFactory.outKey, this::onAttractivePaymentMethodsAlertOut)
		}

	override fun registerDefaults(provider: StateNode, scope: StateNode) {
		// Seeds the view model with empty strings, zeros, false flags, empty places and
		// Currency.DEFAULT, so it holds a value before any real order data arrives.
		provider.defineChannel(
			OrderWaitViewModel(
				PlaceViewModel(),
				PlaceViewModel(),
				PaymentViewModel(0, 0, "", "", null, Currency.DEFAULT),
				TariffViewModel("", 0, 0),
				PriceViewModel("", false, Currency.DEFAULT, false, false, false, false, null, null),
				OrderComment(),
				OrderTime.EMPTY,
				null, 0, false, false, false, false, 0, false, false, null
			),
			VIEW_MODEL_KEY
		)
		provider.defineChannel(TooltipViewModel(), TOOLTIP_VIEW_MODEL_KEY)
		provider.defineChannel(Route(), ROUTE_KEY)
		provider.defineChannel(OrderOptions.EMPTY, ORDER_OPTIONS_KEY)
		provider.defineChannel(OrderWaitAction.NONE, VIEW_ACTIONS_KEY)
		provider.defineChannel(Estimate(), ESTIMATE_KEY)
		provider.defineChannel(TariffsOut("", null, null), OrderTariffsBuilder.OUT_KEY)
		// This channel holds Unit, so its value carries no data.
		provider.defineChannel(Unit, PlacesEditorProvider.EDIT_OUT_KEY)
		provider.defineChannel(CommentOutput(), "STATIC_PREFIX_ORDER_COMMENT_BUILDER_out")
		provider.defineChannel(OrderTimeOut(null), OrderTimeFeature.outKey)
		provider.defineChannel(OrderOptionsOut(), OrderOptionsFactory.outputKey())
		provider.defineChannel(PaymentPromoMode(null, null), PaymentComponentFactory.OUT_KEY)
		provider.defineChannel(PaymentAlertOutput(), PaymentMethodsAlertFactory.outKey)

		// Registered under the TextCycler key, which is the key createComponent uses to fetch it.
		val tr = TextRotator()
		provider.registerService(TextCycler::class, tr)
	}

	override fun inflateView(
		scope: StateNode, component: Component,
		inflater: LayoutInflater,
		container: ViewGroup
	): View {

		// The cast requires the layout's root element to be an OrderWaitView, otherwise it throws
		// ClassCastException.
		val orderWaitView: OrderWaitView = inflater.inflate(
			R.layout.component_orderwait, null, false
		) as OrderWaitView

		// Channel wiring happens only for an OrderWaitComponent; any other component gets the bare
		// inflated view.
		if (component is OrderWaitComponent) {
			orderWaitView.chanViewActions = scope.bindChannel(VIEW_ACTIONS_KEY, component::onViewAction)

			component.chanViewModel = scope.bindChannel(VIEW_MODEL_KEY, orderWaitView::render)

			component.chanTooltipViewModel = scope.bindChannel(TOOLTIP_VIEW_MODEL_KEY, orderWaitView::showTooltip)

			// Any non-empty set of changed order ids marks an order as pending, and an empty set
			// clears the mark; the badge is then recomputed.
			scope.bindChannel(ActionKeys.changedOrderIds) { ids: Set<*> ->
				orderWaitView.isOrderPending = ids.isNotEmpty()
				orderWaitView.updateOrdersBadge()
			}

			scope.bindChannel(ActionKeys.NAV_BAR_PADDING, orderWaitView::setNavBarPadding)

			// These three handlers ignore the value they receive and only refresh the badge; the
			// handles returned by bindChannel are kept on the view.
			orderWaitView.stateMessagesCount =
				scope.bindChannel(ActionKeys.UNREAD_MESSAGES_COUNT) { _: Any -> orderWaitView.updateOrdersBadge() }
			orderWaitView.stateInAppUpdates =
				scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_in_app_updates") { _: Any -> orderWaitView.updateOrdersBadge() }
			orderWaitView.stateLoyaltyProgramInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info") { _: Any ->
				orderWaitView.updateOrdersBadge()
			}

			orderWaitView.chatService = scope.getService(ChatService::class)

			// Refresh the badge now if the view is already laid out, otherwise after its next layout
			if (orderWaitView.isLaidOut && !orderWaitView.isLayoutRequested) {
				orderWaitView.updateOrdersBadge()
			} else {
				// The listener stays attached, so the badge also refreshes on every later layout
				// change.
				orderWaitView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> orderWaitView.updateOrdersBadge() }
			}
		}

		return orderWaitView
	}

	/**
	 * Each key is the module's full class name plus a suffix, for example VIEW_MODEL_KEY is
	 * "app.ordersearch.OrderWaitModule_viewmodel".
	 */
	companion object Keys {
		val VIEW_ACTIONS_KEY: String = OrderWaitModule::class.java.name + "_viewactions"
		val VIEW_MODEL_KEY: String = OrderWaitModule::class.java.name + "_viewmodel"
		val TOOLTIP_VIEW_MODEL_KEY: String = OrderWaitModule::class.java.name + "_viewmodeltooltip"
		val ESTIMATE_KEY: String = OrderWaitModule::class.java.name + "_estimate"
		val ORDER_OPTIONS_KEY: String = OrderWaitModule::class.java.name + "_orderoptions"
		val ROUTE_KEY: String = OrderWaitModule::class.java.name + "_chanroute"
	}
}
