package app.mvi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import component.ComponentFactory
import kotlin.reflect.KClass

/**
 * attachNode adds the returned view to container itself, so inflateView must return it without a
 * parent, or addView throws.
 */
abstract class InflatingViewFactory(val viewClass: KClass<*>) : ComponentFactory() {
    abstract fun inflateView(
        node: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View
}
