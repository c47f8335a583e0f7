/*
 * Builds the chat-location screen by wiring a ChatLocationComponent into a scope's channels and
 * services, then creating its Compose view. registerDefaults seeds the view-model, view-action and
 * alert channels and registers one map view per provider. createComponent binds the component's
 * output, location, city and alert channels. createView then hands that same map to both the view
 * and the component, and links the two so that view-model updates reach view.onRender and user
 * actions reach component.onViewAction.
 */
package app.map.ui

import android.content.Context
import android.view.View
import ua.com.soltetec.executors.LocationExecutor
import app.map.ui2.ChatLocationMapView2
import app.mvi.StateNode as ComponentScope
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import customalert.CustomAlertFactory
import customalert.Out as CustomAlertOut
import kotlin.reflect.KClass
import ua.com.soltetec.components.orders.accepted.chat.location.ChatLocationComponent
import ua.com.soltetec.components.orders.accepted.chat.location.map.ChatLocationMapView

class ChatLocationModule(key: KClass<*>) : ViewFactory<In>(key) {

    override fun createComponent(scope: ComponentScope, input: In): ChatLocationComponent {
        val component = ChatLocationComponent(input)
        // Passing null binds the channel without a listener, so the component can only publish to
        // it.
        component.chanOut = scope.bindChannel(OUT_KEY, null)
        // Each location update on this channel is pushed into the component through
        // onCurrentLocationUpdate.
        component.stateLocation = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_location", component::onCurrentLocationUpdate)
        component.stateCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
        component.locationExecutor = scope.getService(LocationExecutor::class)
        val name = ChatLocationComponent::class.java.name
        // The class name passed here is the id that the filter below compares against
        // out.componentId.
        component.childCustomAlert = scope.createBinder(CustomAlertFactory(name))
        scope.bindChannel(CustomAlertFactory.outKey) { out: CustomAlertOut ->
            // Only alerts opened by this component are handled here
            if (out.componentId == ChatLocationComponent::class.java.name) {
                component.onCustomAlertOut(out)
            }
        }
        return component
    }

    override fun registerDefaults(provider: ComponentScope, scope: ComponentScope) {
        provider.defineChannel(ViewModel(), VIEW_MODEL_KEY)
        provider.defineChannel(SortOption, VIEW_ACTION_KEY)

        val key = CustomAlertFactory.outKey
        provider.defineChannel(CustomAlertOut(), key)
        // A single map instance is registered under the ChatLocationMapView2 key, so every view
        // built by createView from this scope shares it with its component.
        val view = ChatLocationMapView(scope.getService(Context::class))
        provider.registerService(ChatLocationMapView2::class, view)
    }

    override fun createView(scope: ComponentScope, component: ViewLifecycleAdapter, context: Context): View {
        // Throws ClassCastException if the adapter was not produced by createComponent above.
        val component = component as ChatLocationComponent
        val view = ChatLocationView(context)
        val map = scope.getService(ChatLocationMapView2::class)
        view.map = map
        component.map = map
        // The view's map is set first, because onRender casts and uses it as soon as a view model
        // arrives.
        component.chanViewModel = scope.bindChannel(VIEW_MODEL_KEY, view::onRender)
        view.chanViewAction = scope.bindChannel(VIEW_ACTION_KEY, component::onViewAction)
        return view
    }

    companion object {
        /**
         * Keys are prefixed with the module class name so they stay distinct from other modules'
         * channels.
         */
        private val VIEW_MODEL_KEY = "${ChatLocationModule::class.java.name}_view_model"
        private val VIEW_ACTION_KEY = "${ChatLocationModule::class.java.name}_view_action"
        /**
         * Public, unlike the other keys, so code outside this module can bind to the screen's
         * result.
         */
        val OUT_KEY = "${ChatLocationModule::class.java.name}_out"
    }
}
