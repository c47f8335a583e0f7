/*
 * Implements one function object whose invoke runs one of thirty branches, chosen by selector, and
 * each branch combines the captured value with the argument. Most branches are reducers. They
 * either return a copy of a view model or state with fields taken from the captured object, or
 * return the captured action in place of the incoming one. The other branches act on views and
 * return Unit, for example by pushing actions into a view's channel or by setting up the chat
 * location preview map. Branches 10 and 13 share the preview view's map and pendingCamera fields,
 * so a location that arrives before the map is ready is held until the map is set up.
 */
package app.trips.ui

import app.check.CheckViewModel
import app.check.Tip
import app.check.ViewResult
import app.compose.layout.TextInputField
import app.compose.ui.OrderPaymentsOut
import app.order.payment.PaymentAction
import app.feedback.FeedbackAction
import app.feedback.FeedbackAlertView
import app.feedback.rating.FeedbackCommentViewAction
import app.map.api.MapStyle
import app.map.api.MapWrapper
import app.map2.LatLon
import app.mapoverlay.MapOverlayGameController
import app.mvi.Channel2 as StateChannel
import app.order.time.OrderTimeOut
import app.orders.cancel.CancellationReasonAction
import app.orders.cancel.CancellationReasonSelected
import app.orders.cancel.CancellationViewModel
import app.orders.updates.ConfirmUpdatesAlertView
import app.orders.updates.ConfirmUpdatesDefault
import app.orders.updates.ConfirmUpdatesPresenter
import app.tariffs.TariffsOut
import app.tripdetails.OrderAction
import app.ui.listener.DriverReviewsViewModel
import app.ui.sheet.OnBackEvent
import app.ui.sheet.PaymentLinksAlert2
import app.ui.sheet.PaymentLinksViewAction
import chat.ui.ChatMessageEvent
import chat.ui.ChatActionLambda
import chat.ui.ChatLambdaDispatcher
import chat.ui.ChatView
import chat.ui.ChatViewState
import chat.ui.DriverInfo
import android.net.Uri
import ua.com.soltetec.api.image.ImageRequest
import app.map.ui.ViewAction
import app.map.ui.ChatLocationView
import customalert.Out
import driverwait.DescriptionEvent
import driverwait.FeatureDescription
import driverwait.OrderViewModel
import app.core3.MakeCallModel
import placesearch.PlaceSearchOutput
import app.theme.AppColor
import ua.com.soltetec.api.GetDriverReviewsRequest
import ua.com.soltetec.components.orders.OrdersManagerComponent
import ua.com.soltetec.components.orders.accepted.DriverWaitComponent
import ua.com.soltetec.components.orders.accepted.chat.location.map.ChatLocationPreviewMapView
import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsComponent
import ua.com.soltetec.components.orders.accepted.updates.payment.OrderPaymentsComponent
import ua.com.soltetec.components.orders.cancell.CancellationReasonComponent
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.executors.ServerConnectionService
import ua.com.soltetec.models.CancellationReason
import ua.com.soltetec.models.Driver
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderFlags
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderUpdates
import ua.com.soltetec.models.order.chat.ChatMessage

// Shared body of several one-argument lambdas; the selector picks which one runs.
class DispatchLambda(
    val captured: Any?,
    val selector: Int
) : (Any?) -> Any? {

    /**
     * Each branch casts captured and value to the types it expects, so a mismatched pair throws
     * ClassCastException. The result is a new state, the captured action, a helper's return value,
     * or Unit for branches that only act on views.
     */
    override fun invoke(value: Any?): Any? {
        return when (selector) {
            // Selectors 0, 1, 6, 12, 19 and 23 have the same shape: the incoming value is only
            // cast, and the captured action is returned, so the action stored when the lambda was
            // built replaces the incoming one.
            0 -> {
                val state = captured as TripsAction
                val ignored = value as TripsAction
                state
            }
            1 -> {
                val action = captured as OrderAction
                val parentAction = value as OrderAction
                action
            }
            2 -> {
                val component = captured as OrdersManagerComponent
                val event = value as Out
                // Only outs from the map overlay game controller are handled; outs from any other
                // component return Unit with no effect.
                if (event.componentId == MapOverlayGameController::class.java.name) {
                    // This cast requires the component's game service to be that controller; any
                    // other type throws.
                    val service = component.mapOverlayGameService as MapOverlayGameController
                    // Any other tag from that controller is ignored.
                    // The game starts once its "about" alert has closed.
                    if (event.tag == "about_game") {
                        service.scheduleGameStart(afterInfoAlert = true)
                    }
                }
                Unit
            }
            3 -> {
                // Branches 3, 5, 27, 28 and the default branch pass the captured value first and
                // the incoming value second to a static helper, and return its result unchanged.
                val kept = captured as Array<Order>
                val orders = value as Array<Order>
                OrdersManagerComponent.keepOrdersArray(kept, orders)
            }
            4 -> {
                val description = captured as FeatureDescription
                val viewModel = value as OrderViewModel
                // Only featureDescription changes; copy keeps every other field of the incoming
                // view model.
                viewModel.copy(featureDescription = description)
            }
            5 -> {
                val update = captured as OrderUpdates
                val ordersUpdates = value as Array<OrderUpdates>
                DriverWaitComponent.removeOrderUpdate(update, ordersUpdates)
            }
            6 -> {
                val action = captured as DescriptionEvent
                val viewModel = value as DescriptionEvent
                action
            }
            7 -> {
                val flags = captured as OrderFlags
                val state = value as ChatViewState
                // Chat is enabled only when both flags are set; for example, chatAvailable true
                // with chatEnabled false gives chatEnabled false.
                state.copy(chatEnabled = flags.chatAvailable && flags.chatEnabled)
            }
            8 -> {
                val driver = captured as Driver
                val state = value as ChatViewState
                // The driver info is rebuilt from the captured driver. Photo stays null when there
                // is no avatar; otherwise the avatar goes through ImageRequest.getUrl and is
                // parsed into a Uri. A missing car number becomes an empty string.
                state.copy(
                    driverInfo = DriverInfo(
                        photo = driver.avatar?.let { url -> Uri.parse(ImageRequest.getUrl(url)) },
                        name = driver.name,
                        carNumber = driver.car.number ?: ""
                    )
                )
            }
            9 -> {
                val viewInstance = captured as ChatView
                // The message event is wrapped in a ChatActionLambda with selector 1 and handed to
                // the view's action channel, and the branch returns Unit.
                val viewAction = value as ChatMessageEvent
                (viewInstance.chanViewAction as StateChannel<Any>).update(ChatActionLambda(viewAction, 1))
                Unit
            }
            10 -> {
                val message = captured as ChatMessage
                val view = value as ChatLocationPreviewMapView
                val loc = message.location
                // A message without a location leaves the preview untouched.
                if (loc != null) {
                    view.showPin(loc)
                    val zoom: Float? = 17.0f
                    val currentMap = view.map
                    // While the map is not initialized, the location and zoom are stored in
                    // pendingCamera, and branch 13 consumes them when the map arrives; once the
                    // map is set, this branch animates directly.
                    if (currentMap != null) {
                        currentMap.animateMarker(
                            LatLon(loc.latitude, loc.longitude),
                            zoom ?: currentMap.minZoomLevel,
                            500,
                            null
                        )
                    } else {
                        view.pendingCamera = Pair(loc, zoom)
                    }
                }
                Unit
            }
            11 -> {
                val viewInstance = captured as ChatLocationView
                // The view action goes through the channel as a DispatchLambda with selector 12,
                // which ignores the channel's current action and returns this one.
                val viewAction = value as ViewAction
                (viewInstance.chanViewAction as StateChannel<Any>).update(DispatchLambda(viewAction, 12))
                Unit
            }
            12 -> {
                val action = captured as ViewAction
                val parentAction = value as ViewAction
                action
            }
            13 -> {
                val view = captured as ChatLocationPreviewMapView
                val mapWrapper = value as MapWrapper
                val context = view.context
                // The dark or light style is picked from the app's theme once, when the map is
                // initialized.
                mapWrapper.initialize(
                    context,
                    if (AppColor.systemDark) MapStyle.PHOENIX_DARK else MapStyle.PHOENIX_LIGHT
                )
                // The preview shows no my-location button and no zoom controls.
                val settings = mapWrapper.uiSettings
                settings.setMyLocationButtonEnabled2(false)
                settings.disableZoomControls()
                // Disable map interactions
                settings.setRotateEnabled(false)
                settings.disableTiltGestures()
                settings.disableMapToolbar()
                settings.disableZoomGestures()

                // If there is a pending camera request, show it now
                view.pendingCamera?.let { (loc, zoomVal) ->
                    mapWrapper.setMarkerRotation(loc, zoomVal ?: 10.0f)
                    // pendingCamera is cleared so the stored location is applied only once.
                    view.pendingCamera = null
                }

                // The camera move listener is a ChatLambdaDispatcher built with selector 25.
                mapWrapper.setOnCameraMoveListener(ChatLambdaDispatcher(25))
                // The map is assigned last, so branch 10 treats the map as missing until this
                // setup has finished.
                view.map = mapWrapper
                Unit
            }
            14 -> {
                val commentField = captured as TextInputField
                val viewModel = value as CheckViewModel
                // The comment is read from the field when the lambda runs, not when it was built.
                viewModel.copy(comment = commentField.value)
            }
            15 -> {
                // optionValue may be null and is passed to Tip unchanged.
                val optionValue = captured as Int?
                val currentResult = value as ViewResult
                currentResult.copy(action = Tip(optionValue))
            }
            16 -> {
                val component = captured as DriverReviewsComponent
                // The incoming call model is only cast and a new one is built; the number is empty
                // when the driver or the phone is missing.
                val result = value as MakeCallModel
                // The call goes to the phone of the driver on screen.
                MakeCallModel(component.chanViewModelData.value.driver?.phone.orEmpty())
            }
            17 -> {
                val outRequest = captured as GetDriverReviewsRequest.Out
                // For example, shown reviews [a, b] and a page list [c] give myReviews [a, b, c];
                // the existing list is copied, not changed.
                val viewModel = value as DriverReviewsViewModel
                // The page's reviews go after the client's reviews already shown.
                viewModel.copy(myReviews = viewModel.myReviews.toMutableList().apply { addAll(outRequest.list) }.toList())
            }
            18 -> {
                val viewInstance = captured as FeedbackAlertView
                val viewAction = value as FeedbackAction
                // The action is forwarded to the alert view, and the branch returns Unit.
                viewInstance.onAction(viewAction)
                Unit
            }
            19 -> {
                val viewModelAction = captured as FeedbackCommentViewAction
                val viewAction = value as FeedbackCommentViewAction
                viewModelAction
            }
            20 -> {
                val alert = captured as PaymentLinksAlert2
                val params = value as PaymentLinksViewAction
                // When the alert has no actionState, OnBackEvent.INSTANCE is returned; params is
                // only cast.
                alert.actionState ?: OnBackEvent.INSTANCE
            }
            21 -> {
                val alertView = captured as ConfirmUpdatesAlertView
                val contents = value as ConfirmUpdatesPresenter
                // When the view has no presenter, ConfirmUpdatesDefault.DISMISSED is returned;
                // contents is only cast.
                alertView.presenter ?: ConfirmUpdatesDefault.DISMISSED
            }
            22 -> {
                val component = captured as OrderPaymentsComponent
                // The incoming out is only cast; the result is always a new OrderPaymentsOut.
                val outParam = value as OrderPaymentsOut
                // Back hands on the payment method selected so far.
                OrderPaymentsOut(component.chanViewModel.value.selectedPaymentMethod)
            }
            23 -> {
                val paymentAction = captured as PaymentAction
                val parentAction = value as PaymentAction
                paymentAction
            }
            24 -> {
                val component = captured as CancellationReasonComponent
                val cancellationViewModel = value as CancellationViewModel
                // The reasons come from the component's current reasons state and replace the view
                // model's list; the selected reason and other fields are kept.
                cancellationViewModel.copy(reasons = component.chanReasons.value.reasons)
            }
            25 -> {
                val action = captured as CancellationReasonAction
                val cancellationViewModel = value as CancellationViewModel
                // The action must be a CancellationReasonSelected; any other subtype throws
                // ClassCastException here.
                cancellationViewModel.copy(selectedReason = (action as CancellationReasonSelected).reason)
            }
            26 -> {
                val selectedReason = captured as CancellationReason
                val parentAction = value as CancellationReasonAction
                // The incoming action is only cast; the captured reason is wrapped in a new
                // CancellationReasonSelected, the type that branch 25 requires.
                CancellationReasonSelected(selectedReason)
            }
            27 -> {
                val orderTime = captured as OrderTimeOut
                val options = value as OrderOptions
                NewOrderComponent.applyOrderTime(orderTime, options)
            }
            28 -> {
                val tariffsOut = captured as TariffsOut
                val departure = value as ServerConnectionService.Departure
                NewOrderComponent.applyTariffs(tariffsOut, departure)
            }
            else -> {
                // Any selector not matched above, including negative ones, runs this branch, which
                // expects a place search output and order options.
                val placeSearchOutput = captured as PlaceSearchOutput
                val orderOptions = value as OrderOptions
                NewOrderComponent.applyPlaceSearch(placeSearchOutput, orderOptions)
            }
        }
    }
}
