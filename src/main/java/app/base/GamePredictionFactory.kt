/*
 * Wires up the prediction screen. createComponent builds a GamePredictionComponent from a
 * PredictionInput and binds its output channel, and registerDefaults seeds the view-model and
 * view-action channels. createView then builds the alert and links both directions: view models
 * flow from the component to onRender, and actions flow from the alert to component.onViewAction.
 */
package app.base

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.components.common.game.prediction.GamePredictionComponent

internal class GamePredictionFactory(host: KClass<*>) : ViewFactory<Any?>(host) {
    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        // Any input other than a PredictionInput throws ClassCastException here.
        return GamePredictionComponent((input as PredictionInput)).apply {
            chanOut = scope.bindChannel(OUT_KEY, null)
        }
    }
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel<Any>(BackEvent, VIEW_ACTION_KEY)
        provider.defineChannel(PredictionViewModel(), VIEW_MODEL_KEY)
    }
    override fun createView(scope: StateNode, viewComponent: ViewLifecycleAdapter, context: Context): View {
        return (viewComponent as GamePredictionComponent).let { component ->
            GamePredictionAlertView(context)
                .apply {
                    component.chanViewModel = scope.bindChannel(VIEW_MODEL_KEY, this::onRender)
                    // Every action is cast to Event before it reaches the component, so a value of
                    // any other type fails here.
                    this.chanViewAction = scope.bindChannel<Any>(VIEW_ACTION_KEY) { component.onViewAction(it as Event) }
                }
        }
    }
    companion object {
        // Channel keys are derived from the factory's class name
        val VIEW_MODEL_KEY: String
        val VIEW_ACTION_KEY: String
        val OUT_KEY: String

        /**
         * The keys become, for example, "app.base.GamePredictionFactory_view_model", which makes
         * them specific to this factory class.
         */
        init {
            val name = GamePredictionFactory::class.java.name
            VIEW_MODEL_KEY = name + "_view_model"
            VIEW_ACTION_KEY = name + "_view_action"
            OUT_KEY = name + "_out"
        }
    }
}
