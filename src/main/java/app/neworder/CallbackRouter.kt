/*
 * Packs many small callbacks into one function object. Each CallbackRouter holds a numeric kind
 * and two captured values. invoke uses the kind to pick a branch that casts those values and its
 * single argument to the types that branch expects. Most branches hand the three values to a
 * helper on a component or view and return its result. A few branches do the work inline: finding
 * the place behind a clicked map marker, rebuilding a CurrentLocation from executor flags,
 * converting pixel heights to Dp, or opening a social link. The kind must match what first and
 * second hold, because the casts are checked only when the branch runs.
 */
package app.neworder

import alert.AlertOut
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.recyclerview.widget.RecyclerView
import app.contactinfo.SelectContactAction
import app.contactinfo.SelectInfoFromHistoryAction
import app.contactinfo.ViewModel
import app.map2.LatLon
import app.orders.share.OutEvent
import app.session2.SocialLink
import app.tariffs.TariffsOut
import app.ui.gps.SearchPlaceOut
import app.compose.alert.AppBarComposeView
import com.google.android.material.appbar.AppBarLayout
import com.ua.soltetec.services.map.components.Marker
import comments.OrderCommentModel
import comments.OrderCommentViewResult
import googleauth.GoogleAccount
import kotlin.jvm.internal.Ref
import ixdalin.PassengerFormState
import orders.placeseditor.PlacesEditorViewModel
import placesearch.PlaceSearchOutput
import placesearch.SearchResultState
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.components.orders.create.NewOrderView
import ua.com.soltetec.components.orders.create.comment.OrderCommentComponent
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoComponent
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinComponent
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorComponent
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView
import ua.com.soltetec.components.orders.create.route.OrderRouteComponent
import ua.com.soltetec.components.orders.create.tariffs.OrderTariffsComponent
import ua.com.soltetec.components.orders.search.OrderWaitComponent
import ua.com.soltetec.components.search.PlaceSearchComponent
import ua.com.soltetec.components.search.map.ZonePlacePickerMapView
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.executors.LocationExecutor
import ua.com.soltetec.executors.ServerConnectionService.Departure
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.Search
import ua.com.soltetec.models.auth.SocialNetworkUser
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.delivery.ContactInfo
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.PlaceByGeo
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.ui.kit.AppBar
import display.StatusBarUtils

/**
 * The meaning of first and second depends on kind, and the argument passed to invoke supplies the
 * third value; kinds 0 to 28 have their own branches, and any other kind falls to the link-opening
 * branch at the end.
 */
class CallbackRouter(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Builds a kind-4 router with the component stored in first and the breakpoints in second.
     */
    constructor(breakpoints: Array<Place>, newOrderComponent: NewOrderComponent) :
        this(4, newOrderComponent, breakpoints)

    /**
     * Casts to generic types such as Array<Place>, List<Passenger> or function types cannot check
     * their type arguments at run time, hence the suppression. A cast that does not match, or a
     * null cast to a non-null type, throws when its branch runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? =
        when (kind) {
            0 -> NewOrderComponent.applyTariffsOut(
                first as NewOrderComponent,
                second as TariffsOut,
                o as OrderOptions,
            )
            1 -> NewOrderComponent.applySearchedPlace(
                first as Place,
                second as SearchPlaceOut,
                o as Route,
            )
            2 -> NewOrderComponent.applyPaymentMethod(
                first as PaymentMethod,
                second as PromoCode,
                o as OrderOptions,
            )
            3 -> NewOrderComponent.applyAlertOut(
                first as NewOrderComponent,
                second as AlertOut,
                o as OrderOptions,
            )
            // The order is reversed here: applyBreakpoints takes the breakpoints first, read from
            // second, and the component second, read from first.
            4 -> NewOrderComponent.applyBreakpoints(
                second as Array<Place>,
                first as NewOrderComponent,
                o as OrderViewModel,
            )
            // The estimate is cast as nullable, so this callback may be built without one; both
            // second and the argument are OrderOptions.
            5 -> NewOrderComponent.applyEstimate(
                first as Estimate?,
                second as OrderOptions,
                o as OrderOptions,
            )
            6 -> NewOrderComponent.applyContactInfo(
                first as OrderOptions,
                second as ContactInfo.Mode,
                o as ContactInfo,
            )
            7 -> NewOrderView.showOriginTooltip(
                first as NewOrderView,
                second as Ref.ObjectRef<Float>,
                o as LinearLayout,
            )
            8 -> with(first as OrderCommentComponent) {
                (o as OrderCommentModel).filterCommentsByQuery(second as OrderCommentViewResult)
            }
            9 -> ContactInfoComponent.applyHistoryContact(
                first as SelectInfoFromHistoryAction,
                second as Country,
                o as ViewModel,
            )
            10 -> ContactInfoComponent.applyContactPhone(
                first as SelectContactAction,
                second as Phone,
                o as ViewModel,
            )
            // The country is read from the component's input on each call.
            11 -> (first as IxdaLinView).showPassengers(
                (second as IxdaLinComponent).input.country,
                o as List<Passenger>,
            )
            // The phone may be null; the String comes from first and the form state from the
            // invoke argument.
            12 -> IxdaLinComponent.applyPhone(
                first as String,
                second as Phone?,
                o as PassengerFormState,
            )
            13 -> PlacesEditorComponent.applyRouteChangedState(
                first as Route,
                second as PlacesEditorComponent,
                o as PlacesEditorViewModel,
            )
            // The rows are measured once the list is laid out; o is the laid-out list.
            14 -> (second as PlacesEditorView).updateBehaviorHeight(first as List<Place>)
            15 -> OrderRouteComponent.findPlaceRouteOf(
                first as PlaceByGeo,
                second as LatLon,
                o as Route,
            )
            16 -> OrderTariffsComponent.handleTariffsOut(
                first as OrderTariffsComponent,
                second as OutEvent,
                o as TariffsOut,
            )
            17 -> OrderWaitComponent.applySelectedTariff(
                first as OrderWaitComponent,
                second as TariffsOut,
                o as OrderOptions,
            )
            18 -> OrderWaitComponent.withDepartureFromPlaces(
                first as Array<Place>,
                second as OrderOptions,
                o as Departure,
            )
            19 -> PlaceSearchComponent.withMapOutPlace(
                first as SearchPlaceOut,
                second as PlaceSearchComponent,
                o as PlaceSearchOutput,
            )
            20 -> PlaceSearchComponent.filterHistory(
                first as String,
                second as PlaceSearchComponent,
                o as SearchResultState,
            )
            21 -> PlaceSearchComponent.withSelectedPlace(
                first as Place,
                second as PlaceSearchComponent,
                o as PlaceSearchOutput,
            )
            22 -> PlaceSearchComponent.withNearbyFavourites(
                first as PlaceSearchComponent,
                second as Search,
                o as SearchResultState,
            )
            // The Boolean result reports whether a place was found for the clicked marker and
            // handed to the click handler.
            23 -> {
                val view = first as ZonePlacePickerMapView
                val handleMarkerClick = second as (Place) -> Unit
                val marker = o as Marker
                // Zone markers are searched first, then the standalone place markers;
                // the first place bound to the clicked marker is picked.
                val zonePlace = view.markers
                    .filterValues { it.id == marker.id }
                    .keys.toList().getOrNull(0)
                // placeMarkers is searched only when no zone marker has the clicked id.
                val place = zonePlace
                    ?: view.placeMarkers
                        .filterValues { (it as Marker).id == marker.id }
                        .keys.toList().getOrNull(0) as Place?
                if (place != null) {
                    handleMarkerClick(place)
                    true
                } else {
                    // An unknown marker id, or empty marker maps, end here and the handler is not
                    // called.
                    false
                }
            }
            24 -> {
                val latLon = first as LatLon?
                val executor = second as LocationExecutor
                val location = o as CurrentLocation
                // Read once and used twice: for the PERMISSION_DENIED case and as the flag copied
                // into the result.
                val permissionRequested = executor.permissionRequested
                // Keeps the known location unless a new one was given and derives the state from the executor flags.
                location.copy(
                    latLon ?: location.location,
                    when {
                        // A disabled location service wins over any permission, so with
                        // locationEnabled false the state is DISABLE even when fine permission is
                        // granted.
                        !executor.locationEnabled -> CurrentLocation.State.DISABLE
                        executor.finePermissionGranted -> CurrentLocation.State.FINE
                        // Reached only without fine permission: enabled, fine false and coarse
                        // true give COARSE.
                        executor.coarsePermissionGranted -> CurrentLocation.State.COARSE
                        // With no permission granted, having asked before counts as denial, while
                        // never having asked falls through to DISABLE.
                        permissionRequested -> CurrentLocation.State.PERMISSION_DENIED
                        else -> CurrentLocation.State.DISABLE
                    },
                    permissionRequested,
                )
            }
            25 -> SocialNetworkUser.onGoogleSignInResult(
                first as Ref.ObjectRef<*>,
                second as GoogleAccount,
                o as String,
            )
            // The measured height is in pixels and toDp divides it by the density, so 300 px at
            // density 2.0 reaches the app bar as 150.dp.
            26 -> {
                val density = second as Density
                AppBarComposeView.setBottomContentHeight(
                    view = first as AppBarComposeView,
                    height = with(density) { (o as LayoutCoordinates).size.height.toDp() },
                )
                Unit
            }
            // Stores the measured height, converted from pixels to Dp with the captured density,
            // in the shared state; composables reading that state recompose with the new value.
            27 -> {
                val density = first as Density
                (second as MutableState<Dp>).value = with(density) { (o as IntSize).height.toDp() }
                Unit
            }
            28 -> {
                // Passes the app bar's controlsHeight, an Int, to the captured listener each time
                // this callback runs; the argument is not read.
                val sizeChangePublisher = first as (Int) -> Unit
                val bar = second as AppBar
                sizeChangePublisher(bar.controlsHeight)
                Unit
            }
            else -> {
                // Catches every kind not listed above. It opens the link's webLink in whichever
                // activity handles a VIEW intent for that URI, started through StatusBarUtils with
                // the captured context.
                val context = first as Context
                val link = second as SocialLink
                StatusBarUtils.startActivity(
                    context,
                    Intent("android.intent.action.VIEW", Uri.parse(link.webLink)),
                    null,
                )
                Unit
            }
        }
}
