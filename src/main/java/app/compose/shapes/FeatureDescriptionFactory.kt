/*
 * Builds a FeatureDescriptionComponent and its FeatureDescriptionView and connects them through
 * named channels on a StateNode. createComponent makes the component from the Input, binds its
 * output channel and feeds options updates into it. registerDefaults seeds the parent with an
 * OnCloseTooltip action and an empty ViewModel2. createView expects the component made by
 * createComponent; it builds the view with the given style, links view actions to the component
 * and sends view models back to the view.
 */
package app.compose.shapes

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.components.common.description.FeatureDescriptionComponent

class FeatureDescriptionFactory(private val style: Int) : ViewFactory<Input>(FeatureDescriptionView::class) {

    companion object {
        /**
         * Every key is the component's class name plus a suffix, so the keys differ from each
         * other and are tied to this component class.
         */
        private val componentName = FeatureDescriptionComponent::class.java.name
        val outKey = componentName + "_out"
        val viewActionKey = componentName + "_view_action"
        val viewModelKey = componentName + "_view_model"
        val optionsUpdateKey = componentName + "_options_update"
    }

    override fun createComponent(owner: StateNode, arg: Input): ViewLifecycleAdapter {
        val component = FeatureDescriptionComponent(arg)
        component.chanOut = owner.bindChannel<Output>(outKey, null)
        // If binding the options channel throws, the exception is dropped and the component is
        // still returned, without an options callback.
        try {
            owner.bindChannel<Options>(optionsUpdateKey, CallbackAdapter(component, 0))
        } catch (_: Exception) {
        }
        return component
    }

    override fun registerDefaults(parent: StateNode, owner: StateNode) {
        parent.defineChannel<TooltipEvent>(OnCloseTooltip.INSTANCE, viewActionKey)
        parent.defineChannel<ViewModel2>(ViewModel2(), viewModelKey)
    }

    override fun createView(owner: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        val featureComponent = component as FeatureDescriptionComponent
        val featureView = FeatureDescriptionView(context, style)
        featureView.chanViewAction = owner.bindChannel<TooltipEvent>(viewActionKey, CallbackAdapter(featureComponent, 1))
        featureComponent.chanViewModel = owner.bindChannel<ViewModel2>(viewModelKey, CallbackAdapter(featureView, 2))
        return featureView
    }
}
