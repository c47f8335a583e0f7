/*
 * Wires the map overlay game into the view framework. The component publishes through an output
 * channel, and the view sends user actions through a view-action channel seeded with
 * OnStockingState.INSTANCE. Both channel keys embed this class's full name, so they differ from
 * keys built the same way by other features.
 */
package app.mapoverlay

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory
import ua.com.soltetec.components.common.game.MapOverlayGameComponent
import kotlin.reflect.KClass

class MapOverlayGameFeature(componentClass: KClass<*>) :
    ViewFactory<Unit>(componentClass) {

    companion object {
        val viewActionKey = "${MapOverlayGameFeature::class.java.name}_view_action"
        val outputKey = "${MapOverlayGameFeature::class.java.name}_out"
    }

    override fun createComponent(scope: StateNode, input: Unit): ViewLifecycleAdapter {
        return MapOverlayGameComponent().apply {
            chanOut = scope.bindChannel(outputKey, null)
        }
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(OnStockingState.INSTANCE, viewActionKey)
    }

    override fun createView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        context: Context
    ): View {
        // The cast expects the adapter produced by createComponent above.
        val component = component as MapOverlayGameComponent
        return MapOverlayGameView(context).apply {
            chanViewAction = scope.bindChannel(viewActionKey, component::onViewAction)
        }
    }
}
