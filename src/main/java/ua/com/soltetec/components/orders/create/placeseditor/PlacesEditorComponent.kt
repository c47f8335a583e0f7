/*
 * Runs a screen for editing the ordered stop list of an order's route, with the route kept in
 * chanRoute and the displayed state in chanModel. View actions enter through onViewAction and
 * either open the search child component or write a new place list into chanRoute. A route handed
 * to onRouteChanged rebuilds the rows and Home/Work shortcuts and, for an active order, may
 * request a new price through editOrderService. onAttached must run after the channels are
 * assigned, because it snapshots the starting places in initPlaces and computes the favourite
 * flags that the companion helpers read.
 */
package ua.com.soltetec.components.orders.create.placeseditor

import placesearch.PlaceSearchInput
import placesearch.PlaceSearchOutput

import orderupdate.EditOrderService

import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ViewLifecycleAdapter

import orders.placeseditor.AddPlaceAction
import orders.placeseditor.BackAction
import orders.placeseditor.ConfirmAction
import orders.placeseditor.EditPlaceAction
import orders.placeseditor.EditorInput
import orders.placeseditor.HomeClickedAction
import orders.placeseditor.PlacesChangedAction
import orders.placeseditor.PlacesEditorViewModel
import orders.placeseditor.ViewAction
import orders.placeseditor.WorkClickedAction

import ua.com.soltetec.models.User
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route

import analytics.AnalyticsTracker
import app.layout.ClickTracker

class PlacesEditorComponent(private val input: EditorInput) : ViewLifecycleAdapter() {
    companion object {
        /** Clears the progress flag once the route update was sent. */
        @JvmStatic
        fun resetModelAfterConfirm(component: PlacesEditorComponent) = component.chanModel.update { it.copy(inProgress = false) }

        /**
         * The editor starts from the route. A Home or Work shortcut shows only if that favourite
         * exists and the route doesn't already contain it.
         */
        @JvmStatic
        fun applyAttachedState(component: PlacesEditorComponent, model: PlacesEditorViewModel): PlacesEditorViewModel {
            // applyAttachedState reads showWork and showHome, so they must already be set, as
            // onAttached does just before calling it.
            val route = component.chanRoute.value
            return model.copy(
                isActiveOrder = component.input.isActiveOrder,
                isEditable = component.input.isEditable,
                editablePlaces = route.places.toMutableList(),
                showWork = component.showWork && !route.containsWork(),
                showHome = component.showHome && !route.containsHome()
            )
        }

        /** The rows and shortcuts follow a changed route. */
        @JvmStatic
        fun applyRouteChangedState(route: Route, component: PlacesEditorComponent, model: PlacesEditorViewModel): PlacesEditorViewModel =
            model.copy(
                editablePlaces = route.places.toMutableList(),
                showWork = component.showWork && !route.containsWork(),
                showHome = component.showHome && !route.containsHome()
            )

        /** The route with the captured places. */
        @JvmStatic
        fun setPlacesOnAdd(places: List<*>, route: Route): Route = route.setPlaces(places.map { it as Place })

        /** The route with the captured places. */
        @JvmStatic
        fun setPlacesOnSearch(places: List<*>, route: Route): Route = route.setPlaces(places.map { it as Place })

        /** The route with the captured places. */
        @JvmStatic
        fun setPlacesOnRoute(places: List<*>, route: Route): Route = route.setPlaces(places.map { it as Place })
    }

    lateinit var chanRoute: ChanViewAction<Route>

    lateinit var chanModel: ChanViewAction<PlacesEditorViewModel>

    lateinit var chanOut: ChanViewAction<Unit>

    lateinit var childSearch: ChildComponent<Any?>

    lateinit var chanFavouritePlaces: ChanViewAction<Array<Place>>

    lateinit var chanUser: ChanViewAction<User>

    /**
     * Snapshot of the places at attach time; getPriceOfNewRoute compares against it, and reading
     * it before onAttached throws because it is lateinit.
     */
    private lateinit var initPlaces: List<Place>

    /**
     * Records only whether a Work favourite exists; the model's showWork also depends on the route
     * and, in onUserChanged, on authorization.
     */
    private var showWork = false

    private var showHome = false

    /**
     * When null, no order update or price request is sent.
     */
    var editOrderService: EditOrderService? = null

    private fun onAddPlace() {
        val editablePlaces = chanModel.value.editablePlaces
        // The index of the last row, or -1 when the list is empty, so adding to an empty list logs
        // the "from" event. With two places, index is 1 and the search opens with placeIndex 2 and
        // totalPlaces 2, a position past the end that onSearchResult appends.
        val index = editablePlaces.size - 1
        ClickTracker.track()
        if (index == -1) AnalyticsTracker.logEvent("routepoint_from_click", AnalyticsTracker.buildBundle("referral" to "sorting_route"), "MainScreenAnalytics")
        else AnalyticsTracker.logEvent("routepoint_to_click", AnalyticsTracker.buildBundle("referral" to "sorting_route"), "MainScreenAnalytics")
        val input = PlaceSearchInput(
            place = null,
            placeIndex = index + 1,
            totalPlaces = index + 1,
            isSelectionOnMapEnabled = this.input.isActiveOrder)

        // The chosen place comes back through onSearchResult.
        childSearch.bind(input)
    }

    private fun onBackButton() {
        AnalyticsTracker.logEvent("route_editor_back_to_route", null, "RouteEditorAnalytics")
        // Emitting on chanOut signals that the editor is being left.
        chanOut.update {
            Unit
        }
    }

    private fun onEditPlace(index: Int) {
        ClickTracker.track()
        // Row 0 is the starting point, so it logs the "from" event and every other row logs "to".
        if (index == 0) AnalyticsTracker.logEvent("routepoint_from_click", AnalyticsTracker.buildBundle("referral" to "sorting_route"), "MainScreenAnalytics")
        else AnalyticsTracker.logEvent("routepoint_to_click", AnalyticsTracker.buildBundle("referral" to "sorting_route"), "MainScreenAnalytics")
        // An index outside editablePlaces throws here.
        val place = chanModel.value.editablePlaces[index]

        childSearch.bind(
            PlaceSearchInput(
                place,
                index,
                totalPlaces = chanModel.value.editablePlaces.size,
                isSelectionOnMapEnabled = input.isActiveOrder
            )
        )
    }

    private fun onHomeClicked() {
        AnalyticsTracker.logEvent("main_quick_adress_click", AnalyticsTracker.buildBundle("id" to "home"), "MainScreenAnalytics")
        val favourites = chanFavouritePlaces.value
        // If no favourite carries the Home attribute, the click changes nothing.
        val home = favourites.firstOrNull { it.favoriteAttribute == Place.FavoriteAttribute.Home }

        if (home != null) {
            addPlaceLast(home)
        }
    }

    private fun onPlacesChange(places: List<Place>) {
        chanRoute.update {
            it.setPlaces(places)
        }
    }

    private fun onWorkClicked() {
        AnalyticsTracker.logEvent("main_quick_adress_click", AnalyticsTracker.buildBundle("id" to "work"), "MainScreenAnalytics")
        val favourites = chanFavouritePlaces.value
        val work = favourites.firstOrNull { it.favoriteAttribute == Place.FavoriteAttribute.Work }

        if (work != null) {
            addPlaceLast(work)
        }
    }

    private fun addPlaceLast(placeToAdd: Place, selectionType: Place.PlaceSelectionType = Place.PlaceSelectionType.MyAddresses) {
        // Copies the route's places, appends the place tagged with the selection type, and writes
        // the new list back into chanRoute.
        val places = chanRoute.value.places.toMutableList()

        places.add(placeToAdd.copy(selectionType = selectionType))
        chanRoute.update {
            it.setPlaces(places)
        }
    }

    private fun confirmChangeRoue() {
        // The flag is raised before sending, and the service callback lowers it.
        chanModel.update {
            it.copy(inProgress = true)
        }

        editOrderService?.sendOrderUpdates(chanRoute.value.places) {
            chanModel.update {
                it.copy(inProgress = false)
            }
        }
    }

    private fun getPriceOfNewRoute(newListPlaces: List<Place>) {
        // A price is requested only for an active order whose places differ from the starting
        // snapshot and number at least two. For example, a start of [A, B] edited to [A, C]
        // triggers a request.
        if (input.isActiveOrder && initPlaces != newListPlaces && newListPlaces.size > 1) {
            chanModel.update {
                it.copy(inProgress = true)
            }

            // If the result's first value is present, it replaces the route. Its second value
            // becomes the shown price, and a null result clears the price.
            editOrderService?.getEditPriceIfOrderIsActive(newListPlaces) { _, result ->
                result?.first?.let { route ->
                    chanRoute.update { route }
                }
                chanModel.update {
                    it.copy(
                        inProgress = false,
                        newOrderPrice = result?.second
                    )
                }
            }
            // Returning here stops the clearing branch below from also running after a request.
            return
        }

        // && binds tighter than ||, so the price is cleared for an active, unchanged route, or
        // whenever there is at most one place. An inactive order with three changed places matches
        // neither branch and keeps its price.
        if (input.isActiveOrder && initPlaces == newListPlaces || newListPlaces.size <= 1) {
            chanModel.update {
                it.copy(newOrderPrice = null)
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        // toList takes a separate copy, so later edits to the route list don't change the
        // snapshot.
        initPlaces = chanRoute.value.places.toList()
        val favourites = chanFavouritePlaces.value
        showHome = favourites.any { it.favoriteAttribute == Place.FavoriteAttribute.Home }
        showWork = favourites.any { it.favoriteAttribute == Place.FavoriteAttribute.Work }

        chanModel.update { applyAttachedState(this, it) }
    }

    override fun onBack(): Boolean {
        onBackButton()
        // Returning true marks the back press as handled here.
        return true
    }

    /**
     * Only the flags change here; the model's shortcuts pick them up at the next route change or
     * user change.
     */
    fun onFavouritesChanged(favourites: Array<Place>) {
        showHome = favourites.any { it.favoriteAttribute == Place.FavoriteAttribute.Home }
        showWork = favourites.any { it.favoriteAttribute == Place.FavoriteAttribute.Work }
    }

    fun onRouteChanged(route: Route, oldRoute: Route) {
        chanModel.update { applyRouteChangedState(route, this, it) }

        // A price is also requested when the places are equal but the polyline is empty.
        if (oldRoute.places != route.places || route.polyline.isEmpty()) {
            getPriceOfNewRoute(route.places.toList())
        }
    }

    fun onSearchResult(out: PlaceSearchOutput) {
        // The search is unbound before checking the result, so it closes even when nothing was
        // picked.
        childSearch.unbind()

        // A null place leaves the route untouched.
        out.place ?: return

        val places = chanRoute.value.places.toMutableList()

        // An index past the last place appends, and any other index replaces. With three places,
        // index 3 appends and index 1 replaces the second place.
        if (out.placeIndex > places.size - 1) {
            places.add(out.place.copy(selectionType = Place.PlaceSelectionType.Search))
        } else {
            places[out.placeIndex] = out.place.copy(selectionType = Place.PlaceSelectionType.Search)
        }

        chanRoute.update {
            it.setPlaces(places)
        }
    }

    /**
     * Both shortcuts need authorization, the favourite, and a route that doesn't already contain it.
     */
    fun onUserChanged(user: User) {
        // The route is read once and used for both shortcuts.
        val route = chanRoute.value
        chanModel.update {
            it.copy(
                showHome = user.isAuthorized() && this.showHome && !route.containsHome(),
                showWork = user.isAuthorized() && this.showWork && !route.containsWork()
            )
        }
    }

    fun onViewAction(action: ViewAction) {
        when (action) {
            is EditPlaceAction -> onEditPlace(action.index)
            AddPlaceAction -> onAddPlace()
            BackAction -> onBackButton()
            HomeClickedAction -> onHomeClicked()
            is PlacesChangedAction -> onPlacesChange(action.places)
            WorkClickedAction -> onWorkClicked()
            // Confirm sends the current route's places as the order update.
            ConfirmAction -> confirmChangeRoue()
        }
    }
}
