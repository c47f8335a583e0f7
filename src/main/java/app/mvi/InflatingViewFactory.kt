/*
 * Component factory whose view is inflated with a LayoutInflater into the container that
 * StateTree.attachNode finds for the new node.
 */
package app.mvi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass

abstract class InflatingViewFactory<in TInput>(val viewClass: KClass<*>) : ComponentFactory<TInput>() {
    abstract fun inflateView(
        node: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View
}
