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
import app.ui.gps.MarkerLayer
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
 * One function object serves many callbacks. kind picks the branch, first and second are captured
 * at construction, and o is the value passed at call time. Each branch casts all three, so a kind
 * built with the wrong values fails with ClassCastException only when invoked.
 */
class CallbackRouter(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Builds kind 4 with the component as first and the breakpoints as second, the reverse of this
     * constructor's own parameter order.
     */
    constructor(breakpoints: Array<Place>, newOrderComponent: NewOrderComponent) :
        this(4, newOrderComponent, breakpoints)

    /**
     * Casts to generic types such as Array<Place> or List<PassengerFormState> check only the outer
     * type, so a wrong element type surfaces later, where the elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? =
        when (kind) {
            0 -> NewOrderComponent.applyTariffsOut(
                newOrderComponent = first as NewOrderComponent,
                operations = second as TariffsOut,
                orderOptions = o as OrderOptions,
            )
            1 -> NewOrderComponent.applySearchedPlace(
                place = first as Place,
                info = second as SearchPlaceOut,
                route = o as Route,
            )
            2 -> NewOrderComponent.applyPaymentMethod(
                paymentMethod = first as PaymentMethod,
                promoCode = second as PromoCode,
                orderOptions = o as OrderOptions,
            )
            3 -> NewOrderComponent.applyAlertOut(
                newOrderComponent = first as NewOrderComponent,
                output = second as AlertOut,
                options = o as OrderOptions,
            )
            // Reads breakpoints from second and the component from first, matching the secondary
            // constructor.
            4 -> NewOrderComponent.applyBreakpoints(
                breakpoints = second as Array<Place>,
                newOrderComponent = first as NewOrderComponent,
                orderViewModel = o as OrderViewModel,
            )
            // first may be null here because it is cast to Estimate?; the other two values are
            // cast as non-null.
            5 -> NewOrderComponent.applyEstimate(
                bestEstimate = first as Estimate?,
                orderOptions = second as OrderOptions,
                newOrderOptions = o as OrderOptions,
            )
            6 -> NewOrderComponent.applyContactInfo(
                orderOptions = first as OrderOptions,
                mode = second as ContactInfo.Mode,
                info = o as ContactInfo,
            )
            // radius is a shared Ref.ObjectRef cell, so its current value is read when the
            // callback runs, not when it was built.
            7 -> NewOrderView.showOriginTooltip(
                view = first as NewOrderView,
                radius = second as Ref.ObjectRef<Float>,
                tooltipBox = o as LinearLayout,
            )
            8 -> OrderCommentComponent.filterCommentsByQuery(
                comments = first as OrderCommentComponent,
                contacts = second as OrderCommentViewResult,
                historyTemplates = o as OrderCommentModel,
            )
            9 -> ContactInfoComponent.applyHistoryContact(
                destination = first as SelectInfoFromHistoryAction,
                currentContact = second as Country?,
                scope = o as ViewModel,
            )
            10 -> ContactInfoComponent.applyContactPhone(
                phone = first as SelectContactAction,
                emails = second as Phone?,
                historyInfo = o as ViewModel,
            )
            // historyList is read from the component's input on each call, so later input changes
            // are picked up.
            11 -> (first as IxdaLinView).showPassengers(
                historyList = (second as IxdaLinComponent).input.historyList,
                passengers = o as List<PassengerFormState>,
            )
            12 -> IxdaLinComponent.applyPhone(
                phoneNumber = first as String,
                extra = second as Phone?,
                name = o as PassengerFormState,
            )
            13 -> PlacesEditorComponent.applyRouteChangedState(
                route = first as Route,
                starredSyncOutEvents = second as PlacesEditorComponent,
                historyContacts = o as PlacesEditorViewModel,
            )
            14 -> PlacesEditorView.updatePeekHeight(
                newRecs = first as List<OutEvent>,
                filter = second as PlacesEditorView,
                contentRecyclerView = o as RecyclerView,
            )
            15 -> OrderRouteComponent.findPlaceRouteOf(
                placeRequest = first as PlaceByGeo,
                latLon = second as LatLon?,
                geo = o as Route,
            )
            16 -> OrderTariffsComponent.handleTariffsOut(
                view = first as OrderTariffsComponent,
                operationsInput = second as OutEvent,
                viewOutput = o as TariffsOut,
            )
            17 -> OrderWaitComponent.applySelectedTariff(
                tariffsOut = first as OrderWaitComponent,
                orderWaiting = second as TariffsOut,
                options = o as OrderOptions,
            )
            18 -> OrderWaitComponent.withDepartureFromPlaces(
                breakpoints = first as Array<Place>,
                orderOptions = second as OrderOptions,
                departure = o as Departure,
            )
            19 -> PlaceSearchComponent.withMapOutPlace(
                placeSearchOutPlace = first as SearchPlaceOut,
                placeSearchComponent = second as PlaceSearchComponent,
                placeSearchOutput = o as PlaceSearchOutput,
            )
            20 -> PlaceSearchComponent.filterHistory(
                query = first as String,
                placeSearchComponent = second as PlaceSearchComponent,
                cached = o as SearchResultState,
            )
            21 -> PlaceSearchComponent.withSelectedPlace(
                place = first as Place,
                placeSearchComponent = second as PlaceSearchComponent,
                placeSearchOutput = o as PlaceSearchOutput,
            )
            22 -> PlaceSearchComponent.withNearbyFavourites(
                placeSearchComponent = first as PlaceSearchComponent,
                cached = second as Search,
                placeSearchOutput = o as SearchResultState,
            )
            23 -> {
                val view = first as ZonePlacePickerMapView
                val handleMarkerClick = second as (Place) -> Unit
                val marker = o as Marker
                // Zone layers are searched first, then the standalone place markers;
                // the first place bound to the clicked marker is picked.
                val zonePlace = view.zoneMarkers.values.firstNotNullOfOrNull { layer ->
                    (layer as MarkerLayer).markers
                        .filterValues { (it as Marker).id == marker.id }
                        .keys.toList().getOrNull(0) as Place?
                }
                // placeMarkers is searched only when no zone layer holds a marker with the clicked
                // id.
                val place = zonePlace
                    ?: view.placeMarkers
                        .filterValues { (it as Marker).id == marker.id }
                        .keys.toList().getOrNull(0) as Place?
                if (place != null) {
                    handleMarkerClick(place)
                    true
                } else {
                    false
                }
            }
            24 -> {
                val latLon = first as LatLon?
                val executor = second as LocationExecutor
                val location = o as CurrentLocation
                // Read once so the derived state and the stored flag come from the same value.
                val permissionRequested = executor.permissionRequested
                // Keeps the known location unless a new one was given and derives the state from the executor flags.
                location.copy(
                    latLon ?: location.location,
                    when {
                        // Order matters. Disabled location wins even if permissions are granted,
                        // and fine wins over coarse. PERMISSION_DENIED needs a prior request with
                        // neither permission granted. A never-requested permission falls through
                        // to DISABLE.
                        !executor.locationEnabled -> CurrentLocation.State.DISABLE
                        executor.fineGranted -> CurrentLocation.State.FINE
                        executor.coarseGranted -> CurrentLocation.State.COARSE
                        permissionRequested -> CurrentLocation.State.PERMISSION_DENIED
                        else -> CurrentLocation.State.DISABLE
                    },
                    permissionRequested,
                )
            }
            25 -> SocialNetworkUser.onGoogleSignInResult(
                account = first as Ref.ObjectRef<*>,
                error = second as GoogleAccount,
                form = o as String,
            )
            26 -> {
                val density = second as Density
                AppBarComposeView.setBottomContentHeight(
                    view = first as AppBarComposeView,
                    height = density.toDp((o as LayoutCoordinates).size.height),
                )
                // Returns Unit so every branch yields a value for the (Any?) -> Any? signature.
                Unit
            }
            27 -> {
                val density = first as Density
                (second as MutableState<Dp>).value = density.toDp((o as IntSize).height)
                Unit
            }
            28 -> {
                // Publishes the app bar height minus the toolbar height in pixels, e.g. 200 - 56 =
                // 144 px. This is the part of the bar below the toolbar.
                val sizeChangePublisher = first as (Int) -> Unit
                val bar = second as AppBar
                sizeChangePublisher(
                    (bar.binding.appBarLayout as AppBarLayout).height - (bar.binding.toolbar as Toolbar).height
                )
                Unit
            }
            else -> {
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
