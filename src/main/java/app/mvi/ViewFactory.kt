/*
 * Component factory that builds its view from a Context; attachNode adds the view to the container
 * it finds.
 */
package app.mvi

import android.content.Context
import android.view.View
import kotlin.reflect.KClass

abstract class ViewFactory<in TInput>(val viewClass: KClass<*>) : ComponentFactory<TInput>() {
    abstract fun createView(node: StateNode, component: ViewLifecycleAdapter, context: Context): View
}
