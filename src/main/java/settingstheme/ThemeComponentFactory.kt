/*
 * Creates a ThemeComponent, inflates its ThemeView and links the two through channels named by the
 * keys below. registerDefaults seeds the view-result channel with SELECT_SYSTEM and the view-model
 * channel with ThemeViewModel(false, false). createComponent binds the component's output channel.
 * inflateView then sends view actions to the component's onViewAction and model updates to the
 * view's bindModel, so it expects the component that createComponent returned.
 */
package settingstheme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.settings.theme.ThemeComponent
import ua.com.soltetec.components.menu.settings.theme.ThemeView

class ThemeComponentFactory(kc: KClass<*>) : InflatingViewFactory<Any?>(kc) {

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(ThemeViewActions.SELECT_SYSTEM, viewResultKey)
        provider.defineChannel(ThemeViewModel(false, false), viewModelKey)
    }

    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        // The input must be a ThemeArgs, and the output channel is bound with no callback.
        return ThemeComponent(input as ThemeArgs).apply { chanOut = scope.bindChannel(outKey, null) }
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // Passing false for attachToRoot leaves adding the view to container to the caller.
        val v: ThemeView = inflater.inflate(R.layout.component_theme, container, false) as ThemeView
        (component as? ThemeComponent)?.let { it.apply {
            v.chanViewActions = scope.bindChannel(viewResultKey, ThemeFunctionRef(this, 0))
            chanViewModel = scope.bindChannel(viewModelKey, ThemeFunctionRef(v, 1))
        } }
        return v
    }

    /**
     * Each key is the factory's qualified class name plus a suffix, for example
     * settingstheme.ThemeComponentFactory_out, so it differs from other factories' keys.
     */
    companion object {
        @JvmField
        val viewResultKey: String =
            ThemeComponentFactory::class.java.name + "_viewresult"
        @JvmField
        val viewModelKey: String =
            ThemeComponentFactory::class.java.name + "_viewmodel"
        @JvmField
        val outKey: String = ThemeComponentFactory::class.java.name + "_out"

    }

}
