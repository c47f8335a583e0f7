/*
 * Drives a screen for editing one saved address: it fills an EditAddressViewModel from the
 * incoming Place, applies form edits to that view model, and on the user's actions opens a
 * place-search child, a delete confirmation alert, or a save request. The working Place is kept in
 * editPlace, which the search result replaces and the form fields overwrite before search and
 * before save. Save, update and delete each set the view model's loading flag, run an asynchronous
 * action, clear the flag in their result handler, and publish a PlaceOutput on the output channel
 * only when no error came back.
 */
package ua.com.soltetec.components.menu.addresses.edit

import addresses2.AddressData
import addresses2.EditAddressAction
import addresses2.EditAddressViewModel
import addresses2.EmptyAddressState
import addresses2.ErrorAddressState
import addresses2.LoadingAddressState
import addresses2.PlaceInput
import addresses2.PlaceOutput
import addresses2.ReadyAddressState
import addresses2.UpdateComment
import addresses2.UpdateName
import addresses2.UpdatePorch
import analytics.AnalyticsTracker
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.Channel2 as StateChannel
import app.mvi.StateHolder
import app.mvi.ViewBinder
import app.mvi.ViewLifecycleAdapter
import app.session2.StringArgs
import customalert.Out
import customalert.ViewModelBuilder
import placesearch.PlaceSearchInput
import placesearch.PlaceSearchOutput
import ua.com.soltetec.api.places.address.AddMyAddressRequest
import ua.com.soltetec.api.places.address.DeleteMyAddressRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.places.Place

class EditAddressComponent(input: PlaceInput) : ViewLifecycleAdapter() {

    /**
     * These lateinit collaborators must all be assigned before onAttached or any handler reads
     * them, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var childSearchPlaces: ChildComponent<PlaceSearchInput>
    lateinit var chanOut: ChanViewAction<PlaceOutput>
    lateinit var chanViewModel: ChanViewAction<EditAddressViewModel>
    lateinit var stateFavouritePlaces: StateHolder<Array<Place>>
    lateinit var stateCity: StateHolder<CitySelection>
    lateinit var asyncSaveMyAddress: ExecutableAction<AddMyAddressRequest.In, Place>
    lateinit var asyncUpdateMyAddress: ExecutableAction<Place, Unit>
    lateinit var asyncDeleteMyAddress: ExecutableAction<DeleteMyAddressRequest.In, Unit>
    lateinit var childAlert: ChildComponent<ViewModelBuilder>

    /**
     * Kept so later steps can still read isNew and the place as it was first passed in.
     */
    private val input = input
    /**
     * Working copy of the place being edited; assigned only in onAttached, then replaced by search
     * results and by copies carrying the form fields.
     */
    private lateinit var editPlace: Place

    override fun onAttached() {
        super.onAttached()
        // editPlace must be set here before any action runs, since save and search read it.
        editPlace = input.place
        updateViewModel(editPlace)
    }

    /**
     * Each action type maps to one step; ErrorAddressState sends back the place as first passed
     * in, with none of the edits.
     */
    fun onViewAction(action: EditAddressAction) {
        when (action) {
            is ReadyAddressState -> save()
            is EmptyAddressState -> openAddressSearch()
            is LoadingAddressState -> askDelete()
            is ErrorAddressState -> (chanOut as StateChannel<PlaceOutput>).update {
                // The result flag is left unset here, unlike the save, update and delete handlers,
                // which set it to true.
                PlaceOutput(input.place)
            }
            is UpdateName -> (chanViewModel as StateChannel<EditAddressViewModel>).update { state: EditAddressViewModel ->
                state.copy(address = state.address.copy(name = action.newName))
            }
            is UpdatePorch -> (chanViewModel as StateChannel<EditAddressViewModel>).update { state: EditAddressViewModel ->
                state.copy(address = state.address.copy(porch = action.newPorch.toIntOrNull()))
            }
            is UpdateComment -> (chanViewModel as StateChannel<EditAddressViewModel>).update { state: EditAddressViewModel ->
                state.copy(address = state.address.copy(comment = action.newComment))
            }
        }
    }

    fun onSearchResult(output: PlaceSearchOutput) {
        (childSearchPlaces as ViewBinder<PlaceSearchInput>).unbind()
        // A search that returns no place keeps the previous editPlace and view model; the child is
        // already unbound either way.
        val place = output.place ?: return
        // The location comes from the search result, but the favourite fields are carried over, so
        // an existing uuid keeps save on the update path.
        editPlace = place.copy(
            favoriteUuid = editPlace.favoriteUuid,
            favoriteName = editPlace.favoriteName,
            favoritePorch = editPlace.favoritePorch,
            favoriteComment = editPlace.favoriteComment,
            favoriteCreated = editPlace.favoriteCreated,
            favoriteAttribute = editPlace.favoriteAttribute
        )
        updateViewModel(editPlace)
    }

    fun onAlertOut(output: Out) {
        (childAlert as ViewBinder<ViewModelBuilder>).unbind()
        // button id 1 is the confirm button of the delete dialog
        if (output.actionId == 1) {
            // Deletes by the original place, whose favoriteUuid the search step never changes.
            delete(input.place)
        }
    }

    private fun askDelete() {
        val alert = ViewModelBuilder()
        alert.setHeader(StringArgs(R.string.ui_myAddresses_askDelete))
        alert.setNegativeButton(StringArgs(R.string.buttons_cancel), 0)
        alert.setPositiveButton(StringArgs(R.string.buttons_confirm), 1)
        // Not cancelable, so the dialog closes only through one of its two buttons, whose ids
        // onAlertOut checks.
        alert.isCancelable = false
        (childAlert as ViewBinder<ViewModelBuilder>).bind(alert)
    }

    private fun openAddressSearch() {

        val screenReferral = AnalyticsTracker.buildBundle("referral" to "my_address_editing")
        AnalyticsTracker.logEvent(
            "places_search_view",
            screenReferral,
            "SearchAddressAnalytics"
        )

        // The typed name, porch, comment and attribute are copied into editPlace before searching,
        // because onSearchResult rebuilds the place from editPlace's favourite fields and would
        // otherwise drop unsaved edits.
        val address: AddressData = (chanViewModel as StateChannel<EditAddressViewModel>).value.address
        editPlace = editPlace.copy(
            favoriteName = address.name,
            favoritePorch = address.porch,
            favoriteComment = address.comment,
            favoriteAttribute = address.favAttribute
        )

        (childSearchPlaces as ViewBinder<PlaceSearchInput>).bind(
            PlaceSearchInput(editPlace, showFavourites = false)
        )
    }

    private fun save() {
        // The form's current values are read from the view model, not from editPlace.
        val address: AddressData = (chanViewModel as StateChannel<EditAddressViewModel>).value.address
        // Blank name and comment are stored as null; porch is already null when the typed text was
        // not a whole number, e.g. "3a" from UpdatePorch.
        val place = editPlace.copy(
            favoriteName = if (address.name.isNotEmpty()) address.name else null,
            favoritePorch = address.porch,
            favoriteComment = if (address.comment.isNotEmpty()) address.comment else null,
            favoriteAttribute = address.favAttribute
        )
        (chanViewModel as StateChannel<EditAddressViewModel>).update { state: EditAddressViewModel ->
            state.copy(loading = true)
        }

        // A saved place at the same address that has no attribute yet takes over the new favourite data
        val alreadyFavorite = (stateFavouritePlaces as StateChannel<Array<Place>>).value.firstOrNull {
            // The first stored place with the same nameOld is a candidate; the takeIf keeps it
            // only if it has no attribute yet and the edited place has one.
            it.nameOld == place.nameOld
        }?.takeIf {
            it.favoriteAttribute == null && place.favoriteAttribute != null
        }

        if (alreadyFavorite != null) {
            // The existing record is updated in place, keeping its own uuid, instead of creating a
            // second entry.
            update(
                alreadyFavorite.copy(
                    favoriteName = place.favoriteName,
                    favoriteComment = place.favoriteComment,
                    favoritePorch = place.favoritePorch,
                    favoriteAttribute = place.favoriteAttribute
                )
            )
        } else if (place.favoriteUuid.isNullOrEmpty()) {
            // No uuid, null or empty, means the place was never stored, so it is created under the
            // currently selected city's id.
            asyncSaveMyAddress.execute(
                AddMyAddressRequest.In(
                    place,
                    (stateCity as StateChannel<CitySelection>).value.city.id
                )
            ) { error, savedPlace ->
                onSaveResult(savedPlace, error)
            }
        } else {
            // A place that already has a uuid is updated directly.
            update(place)
        }
    }

    private fun update(place: Place) {
        // The place sent is also the one published on success; the action's own result is ignored.
        asyncUpdateMyAddress.execute(place) { error, _ ->
            onUpdateResult(place, error)
        }
    }

    private fun delete(place: Place) {
        (chanViewModel as StateChannel<EditAddressViewModel>).update { state: EditAddressViewModel ->
            state.copy(loading = true)
        }
        // A null uuid is sent as an empty string rather than skipping the request.
        asyncDeleteMyAddress.execute(
            DeleteMyAddressRequest.In(place.favoriteUuid ?: "")
        ) { error, _ ->
            onDeleteResult(place, error)
        }
    }

    /**
     * Rebuilds only the address and delete visibility; loading and other view-model fields keep
     * their values.
     */
    private fun updateViewModel(place: Place) {
        (chanViewModel as StateChannel<EditAddressViewModel>).update { state: EditAddressViewModel ->
            val isDeleteAvailable = !input.isNew
            state.copy(
                showDelete = isDeleteAvailable,
                address = AddressData(
                    place.favoriteName ?: "",
                    place.streetAddress,
                    place.favoritePorch,
                    place.favoriteComment ?: "",
                    place.favoriteAttribute
                )
            )
        }
    }

    /**
     * Loading is cleared whatever the outcome; an error or a null saved place leaves the screen
     * open with no output.
     */
    private fun onSaveResult(place: Place?, error: ErrorResponse?) {
        (chanViewModel as StateChannel<EditAddressViewModel>).update { state: EditAddressViewModel ->
            state.copy(loading = false)
        }
        if (error == null && place != null) {
            (chanOut as StateChannel<PlaceOutput>).update {
                // The place returned by the create request is published, so it carries whatever
                // the request filled in.
                PlaceOutput(place, true)
            }
        }
    }

    private fun onUpdateResult(place: Place, error: ErrorResponse?) {
        (chanViewModel as StateChannel<EditAddressViewModel>).update { state: EditAddressViewModel ->
            state.copy(loading = false)
        }
        if (error == null) {
            (chanOut as StateChannel<PlaceOutput>).update {
                PlaceOutput(place, true)
            }
        }
    }

    private fun onDeleteResult(place: Place, error: ErrorResponse?) {
        (chanViewModel as StateChannel<EditAddressViewModel>).update { state: EditAddressViewModel ->
            state.copy(loading = false)
        }
        if (error == null) {
            (chanOut as StateChannel<PlaceOutput>).update {
                PlaceOutput(place, deleted = true)
            }
        }
    }

    /**
     * Each reducer returns a copy that differs only in the loading flag.
     */
    companion object {
        /** Loading flags of saving, updating and deleting, as [app.menu.IndexedActionFunction] maps them. */
        @JvmStatic fun withDeleteLoadingReducer(state: EditAddressViewModel) = state.copy(loading = true)
        @JvmStatic fun withSaveLoadingReducer(state: EditAddressViewModel) = state.copy(loading = true)
        @JvmStatic fun withDeleteLoadingClearedReducer(state: EditAddressViewModel) = state.copy(loading = false)
        @JvmStatic fun withSaveLoadingClearedReducer(state: EditAddressViewModel) = state.copy(loading = false)
        @JvmStatic fun withUpdateLoadingClearedReducer(state: EditAddressViewModel) = state.copy(loading = false)
    }
}
