/*
 * Builds the edit-address screen for the MVI framework. registerDefaults seeds each channel's
 * first value. createComponent wires an EditAddressComponent to update, add and delete request
 * executors, to shared city and favourite-place channels, and to its search and alert children.
 * createView creates the EditAddressView and links it to the component through the view-model and
 * view-action channels. Every listener is an EditAddressFunctionRef whose kind picks the handler.
 */
package addresses2

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import customalert.CustomAlertFactory
import customalert.Out
import kotlin.reflect.KClass
import placesearch.PlaceSearchBuilder
import placesearch.PlaceSearchOutput
import ua.com.soltetec.api.places.address.AddMyAddressRequest
import ua.com.soltetec.api.places.address.DeleteMyAddressRequest
import ua.com.soltetec.api.places.address.UpdateMyAddressRequest
import ua.com.soltetec.components.menu.addresses.edit.EditAddressComponent

class EditAddressScreen(kc: KClass<*>) : ViewFactory<Any>(kc) {

    /**
     * Each key is prefixed with this class's JVM name, so it stays distinct from keys with other
     * prefixes.
     */
    companion object {
        @JvmField
        val VIEW_MODEL_KEY: String = "${EditAddressScreen::class.java.name}_view_model"
        @JvmField
        val VIEW_ACTION_KEY: String =
                "${EditAddressScreen::class.java.name}_view_action"
        @JvmField
        val OUT_KEY: String = "${EditAddressScreen::class.java.name}_out"
    }

    @Suppress("UNCHECKED_CAST")
    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // The cast throws ClassCastException if the caller passes anything other than a
        // PlaceInput.
        val input = input as PlaceInput
        val component = EditAddressComponent(input).apply {
            asyncUpdateMyAddress = scope.wrapExecutor(UpdateMyAddressRequest())
            asyncSaveMyAddress = scope.wrapExecutor(AddMyAddressRequest())
            asyncDeleteMyAddress = scope.wrapExecutor(DeleteMyAddressRequest())
            chanOut = scope.bindChannel(OUT_KEY, null)
            stateCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
            stateFavouritePlaces = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_channel_favourite_places", null)
            childSearchPlaces = scope.createBinder(PlaceSearchBuilder())
            // Results on the shared search key reach the component's onSearchResult through kind
            // 0.
            scope.bindChannel(PlaceSearchBuilder.searchOutKey,
                    EditAddressFunctionRef(this, 0))
            // The alert factory gets the component's class name, and alert results reach
            // onAlertOut through kind 1.
            childAlert = scope.createBinder(CustomAlertFactory(EditAddressComponent::class.java.name))
            scope.bindChannel(CustomAlertFactory.outKey,
                    EditAddressFunctionRef(this, 1))
        }
        return component
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The first view model is not loading, hides delete and carries an empty AddressData.
        provider.defineChannel(EditAddressViewModel(false, false, AddressData()), VIEW_MODEL_KEY)
        // The view-action channel starts from EmptyAddressState.INSTANCE, and the search and alert
        // channels start from empty outputs.
        provider.defineChannel(EmptyAddressState.INSTANCE, VIEW_ACTION_KEY)
        provider.defineChannel(PlaceSearchOutput(), PlaceSearchBuilder.searchOutKey)
        provider.defineChannel(Out(), CustomAlertFactory.outKey)
    }

    /**
     * The component must be the EditAddressComponent made by createComponent, or the cast fails.
     */
    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        return (component as EditAddressComponent).let { c ->
            EditAddressView(context).apply {
                // View-model updates go to the view's bindViewModel through kind 2, and view
                // actions go to the component's onViewAction through kind 3.
                c.chanViewModel = scope.bindChannel(VIEW_MODEL_KEY,
                        EditAddressFunctionRef(this, 2))
                chanViewAction = scope.bindChannel(VIEW_ACTION_KEY,
                        EditAddressFunctionRef(c, 3))
            }
        }
    }
}
