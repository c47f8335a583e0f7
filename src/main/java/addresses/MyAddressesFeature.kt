/*
 * Builds and wires the my-addresses screen. createComponent makes a MyAddressesComponent and binds
 * its output, favourite-places and city channels and its three request executors. It also attaches
 * two child screens, place search and address editing, and sends each child's output channel to
 * the component's matching handler. registerDefaults seeds the view-model, view-action and child
 * output channels with starting values. createView then links the component and a MyAddressesView
 * both ways: view-model updates call the view's onRender, and view actions reach the component's
 * onViewAction.
 */
package addresses

import addresses2.EditAddressScreen
import addresses2.EditAddressView
import addresses2.PlaceOutput
import android.content.Context
import android.view.View
import app.mvi.StateNode as UiKey
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import placesearch.PlaceSearchBuilder
import placesearch.PlaceSearchOutput
import ua.com.soltetec.api.places.address.DeleteMyAddressRequest
import ua.com.soltetec.api.places.address.GetMyAddressesRequest
import ua.com.soltetec.api.places.address.UpdateMyAddressesOrderRequest
import ua.com.soltetec.components.menu.addresses.MyAddressesComponent
import ua.com.soltetec.models.places.Place

class MyAddressesFeature : ViewFactory<Any>(MyAddressesView::class) {

    companion object {
        /**
         * The fully qualified class name prefixes every channel key, so these keys stay distinct
         * from other features' keys.
         */
        private val name = MyAddressesFeature::class.java.name
        val viewModelKey = "${name}_view_model"
        val viewActionKey = "${name}_view_action"
        val outKey = "${name}_out"
    }

    override fun createComponent(scope: UiKey, input: Any): ViewLifecycleAdapter = with(scope) {
        // The feature takes no input; anything other than Unit throws ClassCastException here.
        input as Unit
        val component = MyAddressesComponent()
        component.chanOut = bindChannel(outKey, null)

        component.chanFavouritePlaces = bindChannel("STATIC_PREFIX_ROOT_BUILDER_channel_favourite_places", null)
        component.stateCity = bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
        component.asyncGetMyAddresses = wrapExecutor(GetMyAddressesRequest())
        component.asyncDeleteMyAddress = wrapExecutor(DeleteMyAddressRequest())
        component.asyncUpdateMyAddressesOrder = wrapExecutor(UpdateMyAddressesOrderRequest())

        component.childPlacesSearch = createBinder(PlaceSearchBuilder())
        bindChannel<PlaceSearchOutput>(PlaceSearchBuilder.searchOutKey) {
            component.onPlaceSearchOut(it)
        }

        component.childEditAddress = createBinder(EditAddressScreen(EditAddressView::class))
        bindChannel<PlaceOutput>(EditAddressScreen.OUT_KEY) {
            component.onEditAddressOut(it)
        }
		component
	}

    override fun registerDefaults(provider: UiKey, scope: UiKey) {
        provider.defineChannel(MyAddressesViewModel(), viewModelKey)
        // The action channel starts out holding the idle event, so no action is pending until the
        // view sends one.
        provider.defineChannel(AddressEventIdle.INSTANCE, viewActionKey)

        provider.defineChannel(
            PlaceOutput(Place()),
            EditAddressScreen.OUT_KEY
        )
        provider.defineChannel(
            PlaceSearchOutput(),
            PlaceSearchBuilder.searchOutKey
        )
    }

    override fun createView(key: UiKey, adapter: ViewLifecycleAdapter, ctx: Context): View {
        // The adapter must be the one built by createComponent, or this cast throws.
        val component = adapter as MyAddressesComponent
        val view = MyAddressesView(ctx)
        component.chanViewModel = key.bindChannel(viewModelKey, view::onRender)
        view.chanViewAction = key.bindChannel(
            viewActionKey, component::onViewAction)
        return view
	}


}
