/*
 * Builds the new-offer sheet for the MVI framework. registerDefaults seeds each channel's first
 * value. createComponent gives a NewOfferComponent an offer-version executor, shared support-info
 * and city channels, and web-view and alert children whose outputs feed back into it. createView
 * ties a NewOfferView to the component through three channels: view model, view action and
 * component action. Listeners here are lambdas and function references, not kind-coded callback
 * classes.
 */
package app.sheet

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import app.webview.WebViewComponentFactory
import app.webview.WebViewOut
import customalert.CustomAlertFactory
import customalert.Out
import kotlin.reflect.KClass
import ua.com.soltetec.api.account.UpdateOfferVersion
import ua.com.soltetec.components.common.alert.offer.NewOfferComponent

class NewOfferScreen(kc: KClass<*>) : ViewFactory<Any>(kc) {

    /**
     * Each key carries this class's JVM name, so it stays distinct from keys with other prefixes.
     */
    companion object {
        @JvmField
        val VIEW_MODEL_KEY: String = "${NewOfferScreen::class.java.name}_view_model"
        @JvmField
        val VIEW_ACTION_KEY: String = "${NewOfferScreen::class.java.name}_view_action"
        @JvmField
        val COMPONENT_ACTION_KEY: String =
            "${NewOfferScreen::class.java.name}_component_action"
        @JvmField
        val OUT_KEY: String = "${NewOfferScreen::class.java.name}_out"
    }

    @Suppress("UNCHECKED_CAST")
    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // Throws ClassCastException unless the caller passes a NewOfferInput.
        val input = input as NewOfferInput
        val component = NewOfferComponent(input).apply {
            // Offer-version updates run through the executor that the scope wraps around
            // UpdateOfferVersion.
            asyncUpdateOfferVersion = scope.wrapExecutor(UpdateOfferVersion())
            chanOut = scope.bindChannel(OUT_KEY, null)
            stateSupportInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", null)
            stateCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
            childWebView = scope.createBinder(WebViewComponentFactory())
            // Output from the web view child reaches the component's onWebViewOut.
            scope.bindChannel<WebViewOut>(WebViewComponentFactory.outChannelName) { onWebViewOut(it) }
            // The alert factory gets NewOfferComponent's class name, and alert results reach
            // onAlertOut.
            childAlert = scope.createBinder(CustomAlertFactory(NewOfferComponent::class.java.getName()))
            scope.bindChannel<Out>(CustomAlertFactory.outKey) { onAlertOut(it) }
        }
        return component
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The first values are a dismissed view action, an empty view model that is not loading, a
        // show component action, a loaded web-view output and an empty alert output.
        provider.defineChannel(DismissedEvent.instance, VIEW_ACTION_KEY)
        provider.defineChannel(NewOfferViewModel(), VIEW_MODEL_KEY)
        provider.defineChannel(ShowAction.instance, COMPONENT_ACTION_KEY)
        provider.defineChannel(WebViewOut.Loaded, WebViewComponentFactory.outChannelName)
        provider.defineChannel(Out(), CustomAlertFactory.outKey)
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        // The component must be the NewOfferComponent made by createComponent, or the cast fails.
        val component = component as NewOfferComponent
        return NewOfferView(context).apply {
            // Models render in the view, its actions reach the component, and the component shows
            // and hides the sheet through its component actions.
            component.chanViewModel = scope.bindChannel(VIEW_MODEL_KEY, ::render)
            chanViewAction = scope.bindChannel(VIEW_ACTION_KEY, component::onViewAction)
            component.chanComponentAction = scope.bindChannel(COMPONENT_ACTION_KEY, ::onComponentAction)
        }
    }
}
