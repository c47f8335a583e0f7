/*
 * Builds a web view component from a WebViewInput and inflates its WebView layout, wiring them
 * through channels on a StateNode scope. registerDefaults defines the model and action channels
 * that inflateView later binds by name, while createComponent binds the output channel.
 */
package app.webview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.client.R
import ua.com.soltetec.components.webview.WebView
import ua.com.soltetec.components.webview.WebViewComponent
import webscreen.WebViewAction

class WebViewComponentFactory : InflatingViewFactory<Any?>(WebView::class) {

    companion object {
        /**
         * Each name is prefixed with the factory's class name, keeping these channels apart from
         * other factories' channels.
         */
        val modelChannelName = WebViewComponentFactory::class.java.name + "_chanModel"
        val viewActionChannelName = WebViewComponentFactory::class.java.name + "_chanViewAction"
        val outChannelName = WebViewComponentFactory::class.java.name + "_chanOut"
    }

    /**
     * Input must be a WebViewInput or the cast throws; the output channel is bound with no
     * callback.
     */
    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter =
        WebViewComponent(input as WebViewInput).apply { chanOut = scope.bindChannel<WebViewOut>(outChannelName, null) }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The model channel is defined with a WebViewModel for service.example.
        provider.defineChannel(WebViewModel("service.example"), modelChannelName)
        provider.defineChannel(WebViewAction.ViewActionKeys, viewActionChannelName)
    }

    override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): View =
        (inflater.inflate(R.layout.component_web_view, container, false) as WebView).apply {
            (component as? WebViewComponent)
                ?.also {
                    // Actions from the view go to the component: mode 0 calls onViewAction on it.
                    chanViewAction = scope.bindChannel<WebViewAction>(viewActionChannelName, ViewCallbackAdapter(it, 0))
                    // Models flow to the view: mode 1 calls loadModel on this WebView for each one.
                    it.chanModel = scope.bindChannel<WebViewModel>(modelChannelName, ViewCallbackAdapter(this, 1))
                }
        }
}
