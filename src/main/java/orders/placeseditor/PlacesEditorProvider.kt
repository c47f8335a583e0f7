/*
 * Factory for the places-editor screen. registerDefaults seeds the outer state node with initial
 * channel values. createComponent builds a PlacesEditorComponent from an EditorInput and wires it
 * to route, user, favourites, search and output channels. inflateView then inflates the editor
 * view and binds its action, selected-place and model channels to that component. inflateView
 * reads the route channel set in createComponent, so createComponent must run first.
 */
package orders.placeseditor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.Channel2
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.orders.OrdersManagerBuilder
import orderupdate.EditOrderService
import placesearch.PlaceSearchBuilder
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorComponent
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route

/**
 * The constructor argument names the channel whose Route value feeds the component.
 */
class PlacesEditorProvider(private val chanRouteId: String) :
    InflatingViewFactory<Any?>(PlacesEditorView::class) {

    companion object {
        /**
         * Every key is this class's full name plus a suffix, so the keys stay distinct from other
         * builders' keys.
         */
        val VIEW_MODEL_KEY = PlacesEditorProvider::class.java.name + "_onviewmodel"
        val VIEW_ACTION_KEY = PlacesEditorProvider::class.java.name + "_chan_view_action"
        val ADD_PLACE_KEY = PlacesEditorProvider::class.java.name + "_onaddplace"
        val EDIT_PLACE_KEY = PlacesEditorProvider::class.java.name + "_oneditplace"
        val PLACES_CHANGE_KEY = PlacesEditorProvider::class.java.name + "_onplaceschange"
        val CLICK_BACK_KEY = PlacesEditorProvider::class.java.name + "_onclickback"
        val CLICK_HOME_KEY = PlacesEditorProvider::class.java.name + "_onclickhome"
        val CLICK_WORK_KEY = PlacesEditorProvider::class.java.name + "_onclickwork"
        val EDIT_OUT_KEY = PlacesEditorProvider::class.java.name + "_oneditout"
    }

    override fun createComponent(
        stateNode: StateNode,
        arg: Any?
    ): ViewLifecycleAdapter {
        // Any other argument type makes this cast throw.
        val input = arg as EditorInput
        val component = PlacesEditorComponent(input)
        component.chanOut = stateNode.bindChannel<Unit>(EDIT_OUT_KEY, null)
        // Route changes reach onRouteChanged, and the channel is kept for inflateView to read its
        // current Route.
        component.chanRoute = stateNode.observeChannel(chanRouteId, component::onRouteChanged)
        component.childSearch = stateNode.createBinder(PlaceSearchBuilder())
        component.chanUser = stateNode.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", component::onUserChanged)
        component.chanFavouritePlaces = stateNode.bindChannel("STATIC_PREFIX_ROOT_BUILDER_channel_favourite_places", component::onFavouritesChanged)
        // Search results are delivered to the component; the returned channel is not stored.
        stateNode.bindChannel(PlaceSearchBuilder.searchOutKey, component::onSearchResult)
        // The edit service is optional: any lookup failure leaves it unset
        val service = try {
            (stateNode.getService(EditOrderService::class))
        } catch (e: Exception) {
            null
        }
        component.editOrderService = service
        return component
    }

    /**
     * Gives each channel a starting value before any component or view binds to it.
     */
    override fun registerDefaults(
        outerStateNode: StateNode,
        innerStateNode: StateNode
    ) {
        outerStateNode.defineChannel<Unit>(Unit, CLICK_BACK_KEY)
        outerStateNode.defineChannel<Unit>(Unit, ADD_PLACE_KEY)
        // The initial value for editing a place is 0.
        outerStateNode.defineChannel(0, EDIT_PLACE_KEY)
        // Starting model: nothing in progress, no places, home and work hidden, no price and not
        // editable.
        outerStateNode.defineChannel(
            PlacesEditorViewModel(false, false, false, ArrayList(), false, false, null),
            VIEW_MODEL_KEY
        )
        outerStateNode.defineChannel(ArrayList<Place>(), PLACES_CHANGE_KEY)
        outerStateNode.defineChannel<Unit>(Unit, CLICK_HOME_KEY)
        outerStateNode.defineChannel<Unit>(Unit, CLICK_WORK_KEY)
        // The view-action channel starts out holding BackAction.
        outerStateNode.defineChannel(BackAction, VIEW_ACTION_KEY)
    }

    override fun inflateView(
        stateNode: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // The layout's root must be a PlacesEditorView, or this cast throws.
        val view = inflater.inflate(R.layout.component_places_editor, container, false) as PlacesEditorView
        // For any other component type, the view is returned without bound channels.
        if (component is PlacesEditorComponent) {
            view.chanViewAction = stateNode.bindChannel(VIEW_ACTION_KEY, component::onViewAction)

            view.chanSelectedPlace = stateNode.bindChannel(
                OrdersManagerBuilder.SELECTED_PLACE_KEY,
                null
            )
            // Requires chanRoute to hold a Route already; it sets the sheet height from the
            // current places before the first render.
            view.setBehaviorHeight(((component.chanRoute as Channel2<*>).value as Route).places)
            // Bound last, so render runs on a view whose channels are already wired.
            component.chanModel = stateNode.bindChannel(
                VIEW_MODEL_KEY,
                view::render
            )
        }
        return view
    }
}
