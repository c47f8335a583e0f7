package app.news.ui

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.api.news.NewsGetDetailsRequest
import ua.com.soltetec.api.news.NewsReadRequest
import ua.com.soltetec.components.menu.news.details.NewsDetailsComponent

class NewsDetailBuilder() : ViewFactory<Any>(NewsDetailView::class) {

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // These keys must match the ones bound in createView; BackAction and NewsDetailViewModel()
        // are the channels' initial values.
        provider.defineChannel<DetailsAction>(BackAction.INSTANCE, "menu.news.detail.NewsDetailBuilder_view_action")
        provider.defineChannel<NewsDetailViewModel>(NewsDetailViewModel(), "menu.news.detail.NewsDetailBuilder_view_model")
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // Input must be In, otherwise the cast throws ClassCastException.
        val args = input as In
        val component = NewsDetailsComponent(args)
        // Bound with a null listener, so nothing here reacts to values on these channels.
        component.chanOut = scope.bindChannel("menu.news.detail.NewsDetailBuilder_out", null)
        component.stateSettings = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)
        component.chanDeepLink = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_deeplink", null)
        component.chanOpenUrl = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_open_url", null)
        component.asyncGetNewsDetailRequest = scope.wrapExecutor(NewsGetDetailsRequest())
        component.asyncReadNewsRequest = scope.wrapExecutor(NewsReadRequest())
        return component
    }

    override fun createView(scope: StateNode, adapter: ViewLifecycleAdapter, context: Context): View {
        // The adapter must be the NewsDetailsComponent returned by createComponent.
        val component = adapter as NewsDetailsComponent
        val view = NewsDetailView(context)
        // View actions go to the component, and the component's models go back to view.onRender.
        view.chanViewAction = scope.bindChannel("menu.news.detail.NewsDetailBuilder_view_action", component::onViewAction)
        component.chanViewModel = scope.bindChannel("menu.news.detail.NewsDetailBuilder_view_model", view::onRender)
        return view
    }
}
