/*
 * Shows one news article that is either passed in ready-made or fetched by message or broadcast
 * id, then sends a read request for a fetched article that is still unread. On attach it puts the
 * app language from the settings state into the view model, logs an article view and picks the
 * source. If there is no source, it emits an exit right away. UI events come back through
 * onViewAction. All output goes through the lateinit channels, cast to StateChannel, so every
 * field must be assigned before onAttached or any action runs.
 */
package ua.com.soltetec.components.menu.news.details

import android.net.Uri
import analytics.AnalyticsTracker
import app.mvi.ChanViewAction
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.Channel2 as StateChannel
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.news.ui.BackAction
import app.news.ui.DetailsAction
import app.news.ui.NewsDetailInput
import app.news.ui.NewsDetailViewModel
import app.news.ui.OnLinkClick
import app.news.ui.OutDirection
import app.news.ui.TryLoadAgainAction
import ua.com.soltetec.api.news.NewsGetDetailsRequest
import ua.com.soltetec.api.news.NewsReadRequest
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.news.News
import ua.com.soltetec.models.settings.Settings

class NewsDetailsComponent(private val input: NewsDetailInput) : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<Any>

    /**
     * Run by loadNewsDetails, with its result written into the view model.
     */
    lateinit var asyncGetNewsDetailRequest: ExecutableAction<NewsGetDetailsRequest.In, News>
    lateinit var asyncReadNewsRequest: ExecutableAction<NewsReadRequest.In, Unit>

    lateinit var chanDeepLink: ChanViewAction<Any>
    lateinit var chanOut: ChanViewAction<Any>
    lateinit var chanOpenUrl: ChanViewAction<Any>
    lateinit var stateSettings: StateHolder<Any>

    /**
     * Shows the progress indicator and clears the error flag before the request, so a retry hides
     * the previous error. The callback then clears progress, stores the news, which may be null,
     * and sets errorLoading only when an error came back.
     */
    private fun loadNewsDetails() {
        (chanViewModel as StateChannel<NewsDetailViewModel>).update {
            it.copy(
                progress = true,
                errorLoading = false
            )
        }
        // Both ids are passed as they are, so in the push branches one of them may be null.
        val request = NewsGetDetailsRequest.In(input.messageId, input.broadcastId)
        asyncGetNewsDetailRequest.execute(request) { error: ErrorResponse?, news: News? ->
            (chanViewModel as StateChannel<NewsDetailViewModel>).update {
                it.copy(
                    progress = false,
                    news = news,
                    errorLoading = error != null
                )
            }
            // Only a fetched, non-null article is marked read. An article passed in through
            // input.news never reaches this call.
            news?.run { readNewNews(this) }
        }
    }

    /**
     * Only "soltetec.client" links whose host maps to a DeepLink go to the deep link channel; every
     * other link, including an unknown host, is opened as a URL.
     */
    private fun onLinkClick(link: String) {
        val uri = Uri.parse(link)
        if (uri.scheme == "soltetec.client") {
            val deepLink = DeepLink.processDeepLinkHost(uri.host)
            if (deepLink != null) {
                (chanDeepLink as StateChannel<DeepLink>).update { deepLink }
            } else (chanOpenUrl as StateChannel<String>).update { link }
        } else {
            (chanOpenUrl as StateChannel<String>).update { link }
        }
    }

    /**
     * Skips articles already read and articles without an id. The empty callback drops both the
     * error and the result, so a failed read shows nothing to the user.
     */
    private fun readNewNews(news: News) {
        if (news.read) return
        news.id?.run {
            asyncReadNewsRequest.execute(
                input = NewsReadRequest.In(ids = listOf(this)),
                callback = { _, _ ->

                }
            )
        }
    }

    /**
     * The language update runs first, so the view model has it whichever branch follows.
     */
    override fun onAttached() {
        super.onAttached()
        (chanViewModel as StateChannel<NewsDetailViewModel>).update {
            it.copy(
                appLanguageCode = (stateSettings as StateChannel<Settings>).value.language.languageCode
            )
        }
        when {
            // A ready article takes precedence. For example, input with both news and messageId
            // set shows the news and sends no request.
            input.news != null -> {
                AnalyticsTracker.logEvent(
                    "article_view",
                    AnalyticsTracker.buildBundle("referral" to "news_list"),
                    "NewsAnalytics"
                )
                (chanViewModel as StateChannel<NewsDetailViewModel>).update { it.copy(news = input.news) }
            }

            // This branch and the broadcastId branch differ only in which id is set. Both log a
            // push referral and fetch.
            input.messageId != null -> {
                AnalyticsTracker.logEvent(
                    "article_view",
                    AnalyticsTracker.buildBundle("referral" to "push"),
                    "NewsAnalytics"
                )//push notification news
                loadNewsDetails()
            }

            input.broadcastId != null -> {
                AnalyticsTracker.logEvent(
                    "article_view",
                    AnalyticsTracker.buildBundle("referral" to "push"),
                    "NewsAnalytics"
                )//push notification news
                loadNewsDetails()
            }

            else -> (chanOut as StateChannel<OutDirection>).update { OutDirection() }
        }
    }

    /**
     * Always consumes the back press and emits a fresh OutDirection, which the caller reads as
     * leaving the screen.
     */
    override fun onBack(): Boolean {
        (chanOut as StateChannel<OutDirection>).update { OutDirection() }
        return true
    }

    fun onViewAction(action: DetailsAction) {
        when (action) {
            is BackAction -> onBack()
            is TryLoadAgainAction -> loadNewsDetails()
            is OnLinkClick -> onLinkClick(action.url)
        }
    }

    companion object {
        /** Channel transforms of [app.menu.news.NewsFunctionSwitch]. */
        @JvmStatic fun resetOnBackState(out: OutDirection): OutDirection = OutDirection()
        @JvmStatic fun resetAttachedState(out: OutDirection): OutDirection = OutDirection()
        /**
         * Produces the same progress and error state as the first update in loadNewsDetails.
         */
        @JvmStatic fun withLoadingState(viewModel: NewsDetailViewModel): NewsDetailViewModel =
            viewModel.copy(progress = true, errorLoading = false)
    }
}
