package app.mvi

import android.content.Context
import android.view.View
import component.ComponentFactory
import kotlin.reflect.KClass

/**
 * viewClass is the key attachNode passes to ViewHost.findContainer.
 */
abstract class ViewFactory(val viewClass: KClass<*>) : ComponentFactory() {
    abstract fun createView(node: StateNode, component: ViewLifecycleAdapter, context: Context): View
}
