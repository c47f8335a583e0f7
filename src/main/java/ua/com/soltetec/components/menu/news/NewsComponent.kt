/*
 * Shows a paged list of news that starts from the cached copy and is then refreshed from the
 * network. A first-page load clears the page token, replaces the cache and the shown list, and
 * stores the response's token. Each next-page request reuses that token and appends the new items
 * to the list. Every loaded page has its unread items reported through asyncReadNewsRequest, and
 * both list transforms drop items whose id was already seen. Opening an article binds the detail
 * child, and when it reports out the list reloads and the child is unbound.
 */
package ua.com.soltetec.components.menu.news

import androidx.compose.runtime.internal.StabilityInferred
import analytics.AnalyticsTracker
import app.services.MobileServices
import app.core2.MessageStore
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.news.ui.NewsDetailInput
import app.news.ui.OutDirection
import app.menu.news.Back
import app.menu.news.LoadNextPage
import app.menu.news.NewsAction
import app.menu.news.NewsViewModel
import app.menu.news.OnRefresh
import app.menu.news.OpenNewsDetail
import ua.com.soltetec.api.news.NewsGetRequest
import ua.com.soltetec.api.news.NewsReadRequest
import ua.com.soltetec.models.news.News
import ua.com.soltetec.models.news.NewsCache
import ua.com.soltetec.models.settings.Settings

@StabilityInferred(parameters = 0)
class NewsComponent : ViewLifecycleAdapter() {

    lateinit var stateSettings: StateHolder<Settings>
    lateinit var chanViewModel: ChanViewAction<NewsViewModel>
    lateinit var chanNewsCache: ChanViewAction<NewsCache>
    lateinit var chanOut: ChanViewAction<Unit>
    lateinit var notificationExecutor: MessageStore

    lateinit var asyncGetNewsRequest: ExecutableAction<NewsGetRequest.In, Pair<List<News>, String?>>
    lateinit var asyncReadNewsRequest: ExecutableAction<NewsReadRequest.In, Unit>

    lateinit var childNewsDetail: ChildComponent<Any?>

    /**
     * Null before the first answer and after each reset; null or empty means no further page is
     * requested.
     */
    private var newsNextPageToken: String? = null

    // Shows the cached news as already read
    private val withLanguageAndNews: NewsViewModel.() -> NewsViewModel = {
        val languageCode = stateSettings.value.language.languageCode
        val news = chanNewsCache.value.news.takeIf { it.isNotEmpty() }?.map {
            if (it.read) it else it.copy(read = true)
        }?.toPersistentList()

        copy(appLanguageCode = languageCode, news = news)
    }

    override fun onAttached() {
        super.onAttached()
        // The cached list is shown first so the screen is not blank while the network load runs.
        chanViewModel.update(withLanguageAndNews)
        initialNewsLoad(appBarProgress = true)
        notificationExecutor.removeMessageNotifications()
    }

    override fun onBack(): Boolean {
        chanOut.update(ignoreBackResult)
        return true
    }

    fun onViewAction(action: NewsAction) {
        when (action) {
            is Back -> onBack()
            is OpenNewsDetail -> {
                AnalyticsTracker.logEvent("all_news_article_click", null, "NewsAnalytics")
                val input = NewsDetailInput(action.news, null, null)
                childNewsDetail.bind(input)
            }

            is OnRefresh -> initialNewsLoad(pullRefreshProgress = true)
            is LoadNextPage -> loadNewsNextPage()
        }
    }

    /**
     * The direction value is ignored: any exit from the detail reloads the list before the child
     * is unbound.
     */
    fun onNewsDetailChildOut(out: OutDirection) {
        initialNewsLoad(pullRefreshProgress = true)
        childNewsDetail.unbind()
    }

    private fun initialNewsLoad(
        appBarProgress: Boolean = false,
        pullRefreshProgress: Boolean = false
    ) {
        // Until the first page answers, LoadNextPage does nothing, so a stale token from the
        // replaced list cannot be used.
        newsNextPageToken = null
        chanViewModel.update {
            it.copy(
                appBarProgress = appBarProgress,
                pullRefreshProgress = pullRefreshProgress
            )
        }
        // In() with default arguments requests the first page.
        asyncGetNewsRequest.execute(NewsGetRequest.In()) { error, result ->
            if (error == null && result != null) {
                newsNextPageToken = result.second
                // Only first pages reach the cache; later pages live only in the view model.
                chanNewsCache.update { NewsCache(result.first) }
                // The shown items keep the server's read flags; only the cache view marks them
                // read.
                readNewNews(result.first)
                chanViewModel.update(withInitialNews(result))
            } else chanViewModel.update(clearInitialLoading)
        }
    }

    private fun loadNewsNextPage() {
        // With no usable token nothing happens, and no progress flag is set.
        newsNextPageToken?.takeIf { it.isNotEmpty() }?.let { token ->
            chanViewModel.update(withNextPageLoading)
            asyncGetNewsRequest.execute(NewsGetRequest.In(token)) { error, result ->
                if (error == null && result != null) {
                    newsNextPageToken = result.second
                    readNewNews(result.first)
                    chanViewModel.update(appendNextPageNews(result))
                } else {
                    // On failure the token is kept, so the next LoadNextPage retries the same
                    // page.
                    chanViewModel.update(clearNextPageLoading)
                }
            }
        }
    }

    /**
     * Unread items give the ids; for items a (read), b and c (unread) the request carries [b, c],
     * and no request is sent when the list is empty.
     */
    private fun readNewNews(news: List<News>) {
        news.mapNotNull { news ->
            news.takeUnless { it.read }?.id
        }.takeIf { it.isNotEmpty() }?.let { newsIds ->
            asyncReadNewsRequest.execute(NewsReadRequest.In(newsIds), ignoreReadNewsResult)
        }
    }

    companion object {
        /** The cached news as [app.loyalty.ui.LoyaltyActionHandler] applies them for [component]. */
        @JvmStatic
        fun withLanguageAndNews(component: NewsComponent, viewModel: NewsViewModel): NewsViewModel =
            component.withLanguageAndNews.invoke(viewModel)


        val ignoreBackResult = { _: Unit -> }

        val clearInitialLoading: NewsViewModel.() -> NewsViewModel = {
            copy(appBarProgress = false, pullRefreshProgress = false)
        }

        /**
         * Next-page loading only sets the app bar flag, so only that one is cleared.
         */
        val clearNextPageLoading: NewsViewModel.() -> NewsViewModel = {
            copy(appBarProgress = false)
        }

        val withNextPageLoading: NewsViewModel.() -> NewsViewModel = {
            copy(appBarProgress = true)
        }

        // News with an id seen before are dropped and the copy is reported
        fun withInitialNews(result: Pair<List<News>, String?>): NewsViewModel.() -> NewsViewModel = {
            val ids = HashSet<String>()
            val distinctNews = ArrayList<News>()
            var copyFound = false
            for (item in result.first) {
                // The first item with an id wins; ids [1, 2, 1] give [1, 2] and one report.
                if (ids.add(item.id)) distinctNews.add(item) else copyFound = true
            }
            if (copyFound) {
                // One report is logged per call, however many copies were dropped.
                MobileServices.getAnalytics()
                    .logException(IllegalArgumentException("Collections.distinctBy() found a copy: News.init"))
            }
            copy(
                appBarProgress = false,
                pullRefreshProgress = false,
                news = distinctNews.toPersistentList()
            )
        }

        // News with an id seen before are dropped and the copy is reported
        fun appendNextPageNews(result: Pair<List<News>, String?>): NewsViewModel.() -> NewsViewModel = {
            val ids = HashSet<String>()
            val distinctNews = ArrayList<News>()
            var copyFound = false
            for (item in (news ?: persistentListOf()).addAll(result.first)) {
                if (ids.add(item.id)) distinctNews.add(item) else copyFound = true
            }
            if (copyFound) {
                MobileServices.getAnalytics()
                    .logException(IllegalArgumentException("Collections.distinctBy() found a copy: News.next_page"))
            }
            copy(
                appBarProgress = false,
                news = distinctNews.toPersistentList()
            )
        }

        /**
         * The outcome of the read request is discarded.
         */
        val ignoreReadNewsResult = { _: ErrorResponse?, _: Unit? -> }
    }
}
