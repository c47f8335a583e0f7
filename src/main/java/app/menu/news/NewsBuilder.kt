/*
 * Wires the news screen into the MVI state tree. registerDefaults seeds three channels with
 * starting values, createComponent builds a NewsComponent and attaches its output, settings and
 * cache channels, the message store, the two news request executors and the news detail child, and
 * createView links NewsView2 with that component. The methods meet only through string channel
 * keys, so a key defined in registerDefaults is the same channel later bound under that key.
 * Renaming a key on one side alone breaks that link.
 */
package app.menu.news

import android.content.Context
import android.view.View
import app.core2.MessageStore
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import app.news.ui.NewsDetailBuilder
import app.news.ui.OutDirection
import ua.com.soltetec.api.news.NewsGetRequest
import ua.com.soltetec.api.news.NewsReadRequest
import ua.com.soltetec.components.menu.news.NewsComponent
import kotlin.reflect.KClass

class NewsBuilder(componentClass: KClass<*>) : ViewFactory<Unit>(componentClass) {
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The view action channel starts out holding Back.INSTANCE, the same value
        // NewsFunctionSwitch id 0 returns for a NewsAction.
        provider.defineChannel(Back.INSTANCE, "menu.news.NewsBuilder_view_action")
        provider.defineChannel(NewsViewModel(), "menu.news.NewsBuilder_view_model")
        // This default sits under the detail child's out key, which createComponent binds to
        // onNewsDetailChildOut.
        provider.defineChannel(OutDirection(), "menu.news.detail.NewsDetailBuilder_out")
    }

    override fun createComponent(scope: StateNode, input: Unit): NewsComponent {
        return NewsComponent().apply {
            chanOut = scope.bindChannel("menu.news.NewsBuilder_out", null)
            stateSettings = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)
            chanNewsCache = scope.bindChannel("menu.news.NewsBuilder_news_cache", null)
            notificationExecutor = scope.getService(MessageStore::class)
            asyncGetNewsRequest = scope.wrapExecutor(NewsGetRequest())
            asyncReadNewsRequest = scope.wrapExecutor(NewsReadRequest())
            childNewsDetail = scope.createBinder(NewsDetailBuilder())
            // Binding this key with a handler sends each output of the detail child to the
            // component's onNewsDetailChildOut.
            scope.bindChannel("menu.news.detail.NewsDetailBuilder_out", this::onNewsDetailChildOut)
        }
    }

    /**
     * View actions go to onViewAction, and view model updates from the component go to bindViewModel.
     */
    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        return NewsView2(context).apply {
            this@apply.chanViewAction = scope.bindChannel("menu.news.NewsBuilder_view_action", (component as NewsComponent)::onViewAction)
            (component as NewsComponent).chanViewModel = scope.bindChannel("menu.news.NewsBuilder_view_model", this::bindViewModel)
        }
    }

}
