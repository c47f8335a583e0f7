/*
 * Manages the user's saved addresses for the selected city. On attach it shows the cached
 * favourites and then fetches them from the server, and view events add, edit, delete, reorder or
 * pick an address. Two channels share the state: chanFavouritePlaces holds the Place array that
 * lookups by favoriteUuid use, and chanViewModel holds the displayed items and a loading flag.
 * Each successful change writes the array first and then rebuilds the items from it. Adding goes
 * through the place search child and then the edit child, while picking an address or going back
 * emits a PlaceOut on chanOut.
 */
package ua.com.soltetec.components.menu.addresses

import addresses.AddToOrderAction
import addresses.AddAddress
import addresses.AddressEventIdle
import addresses.AddressMapper
import addresses.DeleteAddressAction
import addresses.EditAddressAction
import addresses.MyAddressesViewModel
import addresses.OnDragEndEvent
import addresses.PlaceOut
import addresses.SavedAddress
import addresses.UpdatedAddressListOnDragEvent
import addresses.AddressEvent
import analytics.AnalyticsTracker
import addresses2.PlaceInput
import addresses2.PlaceOutput
import app.mvi.ExecutableAction as AsyncAction
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import placesearch.PlaceSearchInput
import placesearch.PlaceSearchOutput
import ua.com.soltetec.api.places.address.DeleteMyAddressRequest
import ua.com.soltetec.api.places.address.GetMyAddressesRequest
import ua.com.soltetec.api.places.address.UpdateMyAddressesOrderRequest
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.places.Place
import kotlinx.collections.immutable.toPersistentList

/**
 * Every lateinit collaborator below must be assigned before onAttached runs, since that hook reads
 * chanViewModel, chanFavouritePlaces, stateCity and asyncGetMyAddresses straight away.
 */
class MyAddressesComponent : ViewLifecycleAdapter() {
    companion object {
        /** Loading flags and the back output, as [app.menu.IndexedActionFunction] maps them. */
        @JvmStatic fun startOrderLoadingReducer(model: MyAddressesViewModel) = model.copy(loading = true)
        @JvmStatic fun startLoadingAddressesReducer(model: MyAddressesViewModel) = model.copy(loading = true)
        @JvmStatic fun startDeleteLoadingReducer(model: MyAddressesViewModel) = model.copy(loading = true)
        /**
         * The argument is ignored, so the result is the same empty PlaceOut that onBack emits.
         */
        @JvmStatic fun emptyBackResultMapper(out: PlaceOut) = PlaceOut(null)
        @JvmStatic fun stopLoadingAddressesReducer(model: MyAddressesViewModel) = model.copy(loading = false)
        @JvmStatic fun stopOrderLoadingReducer(model: MyAddressesViewModel) = model.copy(loading = false)
        @JvmStatic fun stopDeleteLoadingReducer(model: MyAddressesViewModel) = model.copy(loading = false)

        /** The captured places as the new favourites. */
        @JvmStatic
        fun toPlaceArrayFromOrder(places: List<*>, current: Array<Place>): Array<Place> =
            places.map { it as Place }.toTypedArray()

        /** The items of the captured places in their order; the loading flag is kept. */
        @JvmStatic
        fun buildItemsWithOrder(places: List<*>, model: MyAddressesViewModel): MyAddressesViewModel =
            MyAddressesViewModel.fromList(places.mapTo(ArrayList()) { AddressMapper.toAddress(it as Place) }, model.loading)

        /** The captured places as the new favourites. */
        @JvmStatic
        fun toPlaceArrayFromList(places: List<*>, current: Array<Place>): Array<Place> =
            toPlaceArrayFromOrder(places, current)

        /** The items of the captured places, loading done. */
        @JvmStatic
        fun mapListToItems(places: List<*>, model: MyAddressesViewModel): MyAddressesViewModel =
            MyAddressesViewModel.fromList(places.mapTo(ArrayList()) { AddressMapper.toAddress(it as Place) }, false)
    }


    lateinit var chanViewModel: ChanViewAction<MyAddressesViewModel>
    /**
     * This is the source for findPlaceByAddress and for rebuilding items, and it is replaced as a
     * whole array on each change.
     */
    lateinit var chanFavouritePlaces: ChanViewAction<Array<Place>>
    lateinit var childPlacesSearch: ChildComponent<Any?>
    lateinit var childEditAddress: ChildComponent<Any?>
    lateinit var chanOut: ChanViewAction<PlaceOut>

    /**
     * The city id sent with the load and reorder requests is read from here at the moment each
     * request is made.
     */
    lateinit var stateCity: StateHolder<CitySelection>
    lateinit var asyncGetMyAddresses: AsyncAction<GetMyAddressesRequest.In, List<Place>>
    lateinit var asyncUpdateMyAddressesOrder: AsyncAction<UpdateMyAddressesOrderRequest.In, List<Place>>
    lateinit var asyncDeleteMyAddress: AsyncAction<DeleteMyAddressRequest.In, Unit>

    /**
     * This is set when a search starts and is cleared after the search returns, so it carries the
     * home or work attribute from search to edit.
     */
    private var addressToBeAdded: Place? = null

    override fun onAttached() {
        super.onAttached()
        // The cached favourites appear at once with the current loading flag, and loadAddresses
        // then raises the flag and fetches fresh data.
        chanViewModel.update(buildItemsFromFavourites())
        loadAddresses()
    }

    override fun onBack(): Boolean {
        // The output carries no place, which means nothing was chosen.
        chanOut.update { PlaceOut(null) }
        return true
    }

    fun onViewAction(viewAction: AddressEvent) {
        // An idle event is treated like back, and drag moves only reorder the local list.
        when (viewAction) {
            is AddressEventIdle -> onBack()
            is AddAddress -> addNewAddress(viewAction.address)
            is EditAddressAction -> editAddress(viewAction.address)
            is DeleteAddressAction -> deleteAddress(viewAction.address)
            is AddToOrderAction -> addAddressToOrder(viewAction.address)
            is UpdatedAddressListOnDragEvent -> updateOrderOfAddresses(viewAction.oldIndex, viewAction.newIndex)
            is OnDragEndEvent -> {
                // The server is called once, at the end of a drag, and only when the drag reported
                // a change.
                if (viewAction.updated) {
                    sendNewOrderOfAddresses()
                }
            }
        }
    }

    fun onPlaceSearchOut(out: PlaceSearchOutput) {
        childPlacesSearch.unbind()
        // When the search returns no place, the edit child is not opened.
        out.place?.let { found ->
            var place = found
            // A home or work template passes its favoriteAttribute to the found place, so the new
            // entry keeps that role.
            addressToBeAdded?.favoriteAttribute?.let { favoriteAttribute ->
                place = place.copy(favoriteAttribute = favoriteAttribute)
            }
            // The second argument is true here and false in editAddress.
            childEditAddress.bind(PlaceInput(place, true))
        }
        // This is cleared even when the search returned nothing, so a cancelled search does not
        // mark the next one.
        addressToBeAdded = null
    }

    fun onEditAddressOut(out: PlaceOutput) {
        childEditAddress.unbind()
        val favouritePlaces = chanFavouritePlaces.value.toList()
        val editedPlace = out.place
        // The saved flag is checked before deleted, and when neither is set the method returns
        // without touching either channel.
        val updatedPlaces = when {
            out.saved -> Place.addOrUpdateMyAddress(favouritePlaces, editedPlace)
            out.deleted -> Place.deletePlace(favouritePlaces, editedPlace)
            else -> null
        } ?: return
        chanFavouritePlaces.update { updatedPlaces.toTypedArray() }
        // The items are rebuilt from the updated list, but the current loading flag is kept.
        chanViewModel.update(buildItemsWithOrder(updatedPlaces))
    }

    private fun addNewAddress(address: SavedAddress?) {
        AnalyticsTracker.apply {
            val bundle = buildBundle("referral" to "my_address")
            logEvent("places_search_view", bundle, "SearchAddressAnalytics")
        }
        // HOME and WORK become empty templates, and any other value, null included, starts a plain
        // search.
        val place = when (address) {
            SavedAddress.HOME -> Place.HOME_EMPTY
            SavedAddress.WORK -> Place.WORK_EMPTY
            else -> null
        }
        addressToBeAdded = place
        childPlacesSearch.bind(PlaceSearchInput(place))
    }

    private fun editAddress(address: SavedAddress) {
        // The call does nothing when no favourite has the same favoriteUuid.
        val place = chanFavouritePlaces.findPlaceByAddress(address) ?: return
        val input = PlaceInput(place, false)
        childEditAddress.bind(input)
    }

    private fun ChanViewAction<Array<Place>>.findPlaceByAddress(address: SavedAddress): Place? {
        val places = value
        // This is a linear scan that returns the first place whose favoriteUuid equals the
        // address's.
        return places.firstOrNull { it.favoriteUuid == address.favoriteUuid }
    }

    // Home and work entries keep their place; only the other addresses can be moved.
    private fun updateOrderOfAddresses(oldIndex: Int, newIndex: Int) {
        chanViewModel.update {
            when {
                // A move happens only when both indices lie within 0..lastIndex; otherwise the
                // model is returned unchanged.
                oldIndex >= 0 && oldIndex <= it.addresses.lastIndex &&
                        newIndex >= 0 && newIndex <= it.addresses.lastIndex -> {
                    val dragAddress = it.addresses[oldIndex]
                    val hoverAddress = it.addresses[newIndex]
                    // If either end is home or work nothing moves. For example, in [home, work, A,
                    // B, C], moving 4 to 2 is allowed, but moving 2 to 0 is refused.
                    if (dragAddress.isHomeOrWork.not() && hoverAddress.isHomeOrWork.not()) {
                        val addresses = it.addresses.toMutableList()
                        // The item is removed first and then inserted into the shorter list, so
                        // moving 4 to 2 gives [home, work, C, A, B].
                        val item = addresses.removeAt(oldIndex)
                        addresses.add(newIndex, item)
                        it.copy(addresses = addresses.toPersistentList())
                    } else {
                        it
                    }
                }
                else -> it
            }
        }
    }

    private fun sendNewOrderOfAddresses() {
        chanViewModel.update(::onStartLoading)
        val ids = arrayListOf<String?>().apply {
            // Only the movable entries are sent, in their displayed order, and a null uuid is
            // still added.
            chanViewModel.value.addresses.forEach {
                if (it.isHomeOrWork.not()) {
                    add(it.favoriteUuid)
                }
            }
        }
        asyncUpdateMyAddressesOrder.execute(UpdateMyAddressesOrderRequest.In(stateCity.value.city.id, ids)) { error, result ->
            chanViewModel.update(::onStopLoading)
            if (error == null) {
                // A null result counts as an empty list, which clears every favourite.
                val places: Array<Place> = result?.toTypedArray() ?: emptyArray()
                chanFavouritePlaces.update { places }
                chanViewModel.update(mapToFavourites(places.toList()))
            } else {
                // On failure the items are rebuilt from the stored favourites, which undoes the
                // local drag order.
                chanViewModel.update(buildItemsFromFavourites())
            }
        }
    }

    private fun deleteAddress(address: SavedAddress) {
        val place = chanFavouritePlaces.findPlaceByAddress(address) ?: return
        chanViewModel.update(::onStartLoading)
        // A place without a uuid is sent with an empty string.
        asyncDeleteMyAddress.execute(DeleteMyAddressRequest.In(place.favoriteUuid ?: "")) { error, _ ->
            when (error) {
                null -> {
                    // On success the place is removed locally rather than reloaded, and
                    // mapToFavourites also clears loading.
                    val favouritePlaces = chanFavouritePlaces.value.toList()
                    val updatedPlaces = Place.deletePlace(favouritePlaces, place)
                    chanFavouritePlaces.update { updatedPlaces.toTypedArray() }
                    chanViewModel.update(mapToFavourites(updatedPlaces))
                }
                else -> {
                    // On failure the list is left as it was and only loading is cleared.
                    chanViewModel.update(::onStopLoading)
                }
            }
        }
    }

    private fun loadAddresses() {
        chanViewModel.update(::onStartLoading)
        asyncGetMyAddresses.execute(GetMyAddressesRequest.In(stateCity.value.city.id)) { error, result ->
            when (error) {
                null -> {
                    // A null result is treated as no saved addresses.
                    val favourites: Array<Place> = result?.toTypedArray() ?: emptyArray()
                    chanFavouritePlaces.update { favourites }
                    chanViewModel.update(mapToFavourites(favourites.toList()))
                }
                else -> {
                    chanViewModel.update(::onStopLoading)
                }
            }
        }
    }

    /**
     * The favourites are read when the reducer runs, not when it is built, so it sees the array as
     * it stands at update time.
     */
    private fun buildItemsFromFavourites(): (MyAddressesViewModel) -> MyAddressesViewModel = {
        val favouritePlaces = chanFavouritePlaces.value.toList()
        buildItemsWithOrder(favouritePlaces)(it)
    }

    /**
     * The loading flag of the incoming model is kept, unlike mapToFavourites, which forces it to
     * false.
     */
    private fun buildItemsWithOrder(order: List<Place>): (MyAddressesViewModel) -> MyAddressesViewModel =
        { items ->
            val addresses = order.mapTo(ArrayList()) { place ->
                val address = AddressMapper.toAddress(place)
                address
            }
            MyAddressesViewModel.fromList(addresses, items.loading)
        }

    private fun addAddressToOrder(address: SavedAddress) {
        val place = chanFavouritePlaces.findPlaceByAddress(address) ?: return
        // The chosen place is emitted as the result of this component.
        chanOut.update { PlaceOut(place) }
    }

    private fun onStartLoading(current: MyAddressesViewModel): MyAddressesViewModel =
        current.copy(loading = true)

    /**
     * The items are built in the given order with loading set to false, for use after a request
     * has finished.
     */
    private fun mapToFavourites(places: List<Place>): (MyAddressesViewModel) -> MyAddressesViewModel = {
        val list = places.map { place ->
            val address = AddressMapper.toAddress(place)
            address
        }
        MyAddressesViewModel.fromList(ArrayList(list), false)
    }

    private fun onStopLoading(current: MyAddressesViewModel): MyAddressesViewModel =
        current.copy(loading = false)

}
