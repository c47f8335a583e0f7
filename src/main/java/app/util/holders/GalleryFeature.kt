/*
 * Creates the gallery component and its GalleryView and wires them with channels keyed by this
 * class name. The component's output and the view's results flow through scope channels. Each new
 * model the component publishes is rendered by the view through GalleryCallbackRef kind 1.
 */
package app.util.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.components.gallery.GalleryComponent

class GalleryFeature : InflatingViewFactory<Any>(GalleryView::class) {

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        val galleryInput = input as GalleryInput
        val component = GalleryComponent(galleryInput)
        component.chanOut = scope.bindChannel(outKey, null)
        return component
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(Any(), resultKey)
        // Until the component publishes a model, the default is an empty list starting at index 0.
        provider.defineChannel(GalleryViewModel(emptyList(), 0), modelKey)
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View {
        val context = container.context
        val view = GalleryView(context)
        // For any other component no channel is bound, so the view's chanViewResult stays unset.
        if (component is GalleryComponent) {
            view.chanViewResult = scope.bindChannel(resultKey, GalleryCallbackRef(component, 0))
            val modelRef = GalleryCallbackRef(view, 1)
            component.chanModel = scope.bindChannel(modelKey, modelRef)
        }
        return view
    }

    companion object {
        /**
         * The suffixes keep the three keys distinct while tying each one to this class; the result
         * key, for example, ends in "_result".
         */
        val resultKey = GalleryFeature::class.java.name + "_result"
        val modelKey = GalleryFeature::class.java.name + "_model"
        val outKey = GalleryFeature::class.java.name + "_out"
    }
}
