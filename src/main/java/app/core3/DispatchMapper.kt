/*
 * Forwards a single argument to one of many static component functions, picked by the integer
 * given at construction. Each instance holds a list and an index. invoke casts its argument to the
 * type the chosen target expects, passes the held list along with it, and returns whatever the
 * target returns. Indices 0 to 21 reach MainComponent, CityLocatorComponent, MyAddressesComponent,
 * the loyalty history and store components, CheckComponent, NewOrderComponent,
 * PlacesEditorComponent and OrderRouteComponent. Any other index converts the held list itself.
 */
package app.core3

import addresses.MyAddressesViewModel
import app.check.CheckViewModel
import app.ui.history.LoyaltyHistoryViewModel
import app.ui.products.StoreState
import ua.com.soltetec.components.MainComponent
import ua.com.soltetec.components.citylocator.CityLocatorComponent
import ua.com.soltetec.components.menu.addresses.MyAddressesComponent
import ua.com.soltetec.components.menu.loyalty.history.LoyaltyProgramHistoryComponent
import ua.com.soltetec.components.menu.loyalty.store.LoyaltyProgramStoreComponent
import ua.com.soltetec.components.orders.accepted.check.CheckComponent
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorComponent
import ua.com.soltetec.components.orders.create.route.OrderRouteComponent
import ua.com.soltetec.executors.ServerConnectionService
import ua.com.soltetec.models.CancellationReasons
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route

/**
 * Both properties are fixed at construction, so an instance always calls the same target. name is
 * only compared with integer literals, so any value outside 0 to 21, negatives included, goes to
 * the final branch.
 */
class DispatchMapper(val arg : List<*>, val name : Int) : (Any) -> Any? {
    override fun invoke(p1: Any) : Any? {
        // A mismatched argument fails at its cast with ClassCastException before the target runs,
        // for example index 10 with an OrderOptions argument. The final branch never reads p1:
        // with index 22 and arg holding two NearCarDto values, it returns a two-element array of
        // their toModel results. Its list cast is unchecked, so a wrong element type fails only
        // when map reaches that element.
        return when (name) {
            0 -> MainComponent.withFavouritePlaces(
                arg,
                p1 as Array<Place>
            )
            1 -> MainComponent.withCancellationReasons(
                arg,
                p1 as CancellationReasons
            )
            2 -> CityLocatorComponent.selectFirstCity(
                arg,
                p1 as CitySelection
            )
            3 -> MyAddressesComponent.toPlaceArrayFromOrder(
                arg,
                p1 as Array<Place>
            )
            4 -> MyAddressesComponent.buildItemsWithOrder(
                arg,
                p1 as MyAddressesViewModel
            )
            5 -> MyAddressesComponent.toPlaceArrayFromList(
                arg,
                p1 as Array<Place>
            )
            6 -> MyAddressesComponent.mapListToItems(
                arg,
                p1 as MyAddressesViewModel
            )
            7 -> LoyaltyProgramHistoryComponent.withHistory(
                arg,
                p1 as LoyaltyHistoryViewModel
            )
            8 -> LoyaltyProgramStoreComponent.withProducts(
                arg,
                p1 as StoreState
            )
            9 -> CheckComponent.applySelectedTips(
                arg,
                p1 as CheckViewModel
            )
            // Indices 10 through 15 and 17 all take a Route and reach NewOrderComponent, so only
            // the index decides which route function runs. Renumbering a branch changes what every
            // instance built with that index does.
            10 -> NewOrderComponent.applyRoute(
                arg,
                p1 as Route
            )
            11 -> NewOrderComponent.updateRoute(
                arg,
                p1 as Route
            )
            12 -> NewOrderComponent.refreshRoute(
                arg,
                p1 as Route
            )
            13 -> NewOrderComponent.onRouteChanged(
                arg,
                p1 as Route
            )
            14 -> NewOrderComponent.setRoute(
                arg,
                p1 as Route
            )
            15 -> NewOrderComponent.syncRoute(
                arg,
                p1 as Route
            )
            // This is the only NewOrderComponent branch that takes OrderOptions instead of a
            // Route.
            16 -> NewOrderComponent.applyOptions(
                arg,
                p1 as OrderOptions
            )
            17 -> NewOrderComponent.copyRoute(
                arg,
                p1 as Route
            )
            18 -> PlacesEditorComponent.setPlacesOnAdd(
                arg,
                p1 as Route
            )
            19 -> PlacesEditorComponent.setPlacesOnSearch(
                arg,
                p1 as Route
            )
            20 -> PlacesEditorComponent.setPlacesOnRoute(
                arg,
                p1 as Route
            )
            21 -> OrderRouteComponent.setPlacesRoute(
                arg,
                p1 as Route
            )
            // Converts the captured DTO list into car models
            else -> (arg as List<ServerConnectionService.NearCarDto>)
                .map { it.toModel() }
                .toTypedArray()
        }
    }
}
