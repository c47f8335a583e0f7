/*
 * Links the web view screen to its model and output channels. On attach, the model's site is
 * replaced by input.site. Back, whether direct or through ViewActionKeys, emits WebViewOut and
 * reports handled. Both channels must be assigned before onAttached or onBack runs.
 */
package ua.com.soltetec.components.webview

import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter
import webscreen.WebViewAction
import app.webview.WebViewInput
import app.webview.WebViewModel
import app.webview.WebViewOut

internal class WebViewComponent(
    private val input: WebViewInput
) : ViewLifecycleAdapter() {

    lateinit var chanOut: ChanViewAction<WebViewOut>
    lateinit var chanModel: ChanViewAction<WebViewModel>

    companion object {
        // Returns a copy of the model whose site comes from the component's input, with every
        // other field kept.
        @JvmStatic
        fun applyWebViewState(component: WebViewComponent, model: WebViewModel): WebViewModel =
            model.copy(site = component.input.site)
    }

    override fun onAttached() {
        super.onAttached()

        chanModel.update {
            it.copy(site = input.site)
        }
    }

    override fun onBack(): Boolean {
        chanOut.update { WebViewOut }

        return true
    }

    fun onViewAction(action: WebViewAction) {
        when (action) {
            WebViewAction.ViewActionKeys -> {
                onBack()
            }
        }
    }
}
