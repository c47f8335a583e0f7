/*
 * A single callable class stands in for many one-argument callbacks. Each instance stores a kind
 * number and two captured values, target and extra, and invoke casts them, along with the call's
 * argument, to the types that kind expects. Most kinds forward straight to an update function on a
 * component, while kinds 6, 21, 22, 25 and 26 run small bodies of their own that measure layout,
 * send actions or filter alert results. Any kind outside 0 to 28, negatives included, takes the
 * final branch, which treats target as a User. A kind paired with the wrong captured types fails
 * only when invoked, with a ClassCastException.
 */
package app.order.payment

import app.payment2.AddCardView
import addpromo.AddPromoViewModel
import alert.AlertOut
import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.settings.BlacklistViewModel
import chat.ui.ChatViewState
import chat.ui.SendAction
import kotlinx.collections.immutable.ImmutableList
import app.chat.ChatUpdateInfo
import app.check.CheckViewModel
import cities.CitySelectorState
import app.privitro.DeleteAccountOut
import app.ui.listener.DriverProfile
import app.ui.listener.DriverReviewsViewModel
import app.feedback.rating.UpdateCommentAction
import app.helpdesk.chat.SentMessage
import kotlin.jvm.internal.Ref
import app.mvi.ErrorResponse
import app.neworder.OrderViewModel
import app.profile.ProfileState
import app.profile.ShowPhotoDescription
import app.settings.SettingsViewState
import app.compose.shapes.Options
import app.compose.shapes.PlacementAnchor
import app.tripdetails.TripDetailsViewModel
import app.trips.ui.ItemSummary
import app.trips.ui.TripsViewModel
import ua.com.soltetec.components.menu.payment.PaymentComponent
import ua.com.soltetec.components.menu.payment.addpromo.AddPromoComponent
import ua.com.soltetec.components.menu.profile.UserProfileComponent
import ua.com.soltetec.components.menu.profile.delete.reason.PriviTroComponent
import ua.com.soltetec.components.menu.settings.SettingsComponent
import ua.com.soltetec.components.menu.settings.blacklist.BlacklistComponent
import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorComponent
import ua.com.soltetec.components.menu.support.HelpdeskChatComponent
import ua.com.soltetec.components.menu.trips.TripsComponent
import ua.com.soltetec.components.menu.trips.tripdetails.TripDetailsComponent
import ua.com.soltetec.components.orders.OrdersManagerComponent
import ua.com.soltetec.components.orders.accepted.DriverWaitComponent
import ua.com.soltetec.components.orders.accepted.chat.ChatComponent
import ua.com.soltetec.components.orders.accepted.check.CheckComponent
import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsComponent
import ua.com.soltetec.components.orders.accepted.updates.payment.OrderPaymentsComponent
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.executors.ServerConnectionService
import ua.com.soltetec.models.BlacklistDriver
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.Payment
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.Template
import ua.com.soltetec.models.User
import ua.com.soltetec.models.helpdesk.Message
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.chat.ChatMessage
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.models.promo.donation.DonationState

// Shared one-argument callback; kind selects which body runs.
class LambdaDispatch(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : (Any?) -> Any? {
    /**
     * Casts to function types and to generic collections cannot be checked at run time, so these
     * warnings are silenced; a wrong element type shows up later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?): Any? {
        // The chosen branch's value is returned as is; the branches with their own bodies end with
        // Unit.
        return when (kind) {
            0 -> PaymentComponent.updatePromoCodeState(target as PaymentState, extra as PromoCode, arg1 as PaymentState)
            1 -> PaymentComponent.updatePaymentState(target as Payment, extra as PaymentComponent, arg1 as PaymentState)
            2 -> AddCardView.configureWebView(target as AddCardView, extra as Context, arg1 as WebView)
            3 -> AddPromoComponent.updateAddPromoState(target as AddPromoComponent, extra as ErrorResponse, arg1 as AddPromoViewModel)
            4 -> UserProfileComponent.updateFeatureDescription(target as FeatureDescriptionState, extra as UserProfileComponent, arg1 as ProfileState)
            5 -> UserProfileComponent.updateUserState(target as User, extra as UserProfileComponent, arg1 as ProfileState)
            // Places a tooltip under a measured element, using its window position, its size, a
            // gap of 8 dp and the centre-bottom anchor, then hands a ShowPhotoDescription to the
            // captured function.
            6 -> {
                val density = target as Density
                val function = extra as (Any?) -> Unit
                val coordinates = arg1 as LayoutCoordinates
                val position = coordinates.positionInWindow()
                val size = Size(coordinates.size.width.toFloat(), coordinates.size.height.toFloat())
                // The gap is converted with the captured density, so at density 2.0 the 8 dp
                // becomes 16 px.
                val padding = with(density) { 8.dp.toPx() }
                var tooltipPosition: Options? =
                    Options(position, size, padding, PlacementAnchor.CENTER_BOTTOM)
                // No tooltip for an element that has no size yet
                if (size.isEmpty()) {
                    tooltipPosition = null
                }
                if (tooltipPosition != null) {
                    function(ShowPhotoDescription(tooltipPosition))
                }
                Unit
            }
            7 -> PriviTroComponent.updateReasonState(target as PriviTroComponent, extra as String, arg1 as DeleteAccountOut)
            8 -> SettingsComponent.updateCityState(target as CitySelection, extra as City.SupportInfo, arg1 as SettingsViewState)
            // Both casts are nullable, so a null error or a null driver array passes through to
            // the update.
            9 -> BlacklistComponent.updateDriversState(target as ErrorResponse?, extra as Array<BlacklistDriver>?, arg1 as BlacklistViewModel)
            10 -> BlacklistComponent.updateDriverInfo(target as String, extra as String, arg1 as BlacklistViewModel)
            11 -> CitySelectorComponent.updateQueryState(target as CitySelectorComponent, extra as String, arg1 as CitySelectorState)
            12 -> HelpdeskChatComponent.updateMessagesState(target as Message, extra as Message, arg1 as SentMessage)
            13 -> TripsComponent.appendHistory(target as List<ItemSummary>, extra as List<ItemSummary>, arg1 as TripsViewModel)
            14 -> TripDetailsComponent.updateTemplateState(target as Template, extra as TripDetailsComponent, arg1 as TripDetailsViewModel)
            15 -> TripDetailsComponent.updateOrderState(target as Order, extra as TripDetailsComponent, arg1 as TripDetailsViewModel)
            // The star-projected ObjectRef lets any held type through the cast; handleOrderUpdate
            // decides what the reference must hold.
            16 -> OrdersManagerComponent.handleOrderUpdate(target as Order, extra as Ref.ObjectRef<*>, arg1 as Array<Order>)
            17 -> DriverWaitComponent.applyRouteEstimate(target as List<*>, extra as Estimate, arg1 as Route)
            18 -> DriverWaitComponent.onEstimateUpdated(target as Estimate, extra as DriverWaitComponent, arg1 as Estimate)
            19 -> ChatComponent.updateFeatureDescription(target as FeatureDescriptionState, extra as ChatComponent, arg1 as ChatViewState)
            20 -> ChatComponent.updateChatState(target as ChatUpdateInfo, extra as ImmutableList<ChatMessage>?, arg1 as ChatViewState)
            // A send request goes out only when the captured state reports canSend; otherwise the
            // call does nothing.
            21 -> {
                val state = target as ChatViewState
                val function = extra as (Any?) -> Unit
                if (state.canSend) {
                    function(SendAction.instance)
                }
                Unit
            }
            // Stores the size and window position of a message element only when that message has
            // Error status; for any other status the previously stored pair is left unchanged.
            22 -> {
                val message = target as ChatMessage
                val state = extra as MutableState<Pair<IntSize, Offset>?>
                val coordinates = arg1 as LayoutCoordinates
                if (message.status == ChatMessage.Status.Error) {
                    state.value = Pair(coordinates.size, coordinates.positionInWindow())
                }
                Unit
            }
            23 -> CheckComponent.updateOrderState(target as Order, extra as CheckComponent, arg1 as CheckViewModel)
            // The same extra serves as receiver and as argument; after the cast on the receiver it
            // is already typed as DriverReviewsComponent.
            24 -> (extra as DriverReviewsComponent).withDriverDetails(target as DriverProfile, extra, arg1 as DriverReviewsViewModel)
            // Each text change goes first to the plain text callback, then, wrapped in
            // UpdateCommentAction, to the action function, so both receive the same string in that
            // order.
            25 -> {
                val function = target as (String) -> Unit
                val function1 = extra as (Any?) -> Unit
                val newText = arg1 as String
                function(newText)
                function1(UpdateCommentAction(newText))
                Unit
            }
            // Forwards an alert result only when its componentId equals the captured tag, so
            // results meant for other components sharing the alert channel are dropped.
            26 -> {
                val tag = target as String
                val component = extra as OrderPaymentsComponent
                val out = arg1 as AlertOut
                if (out.componentId == tag) {
                    component.onAlertChildOut(out)
                }
                Unit
            }
            27 -> NewOrderComponent.updateDeparture(target as NewOrderComponent, extra as Route, arg1 as ServerConnectionService.Departure)
            28 -> NewOrderComponent.updateDonationState(target as NewOrderComponent, extra as DonationState, arg1 as OrderViewModel)
            else -> NewOrderComponent.updateUserState(target as User, extra as NewOrderComponent, arg1 as OrderViewModel)
        }
    }
}
