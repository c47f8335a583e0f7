package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

/**
 * [collectRecentlyViewedArticles] is an extension function of [ArticlesFragment] that collects recently viewed articles emitted
 * by the flow of recently viewed articles and manages the UI updates accordingly.
 * It is responsible for handling the emitted list of articles and updating the UI based on the
 * availability of recently viewed articles.
 *
 * This function collects articles using a custom [RecentlyViewedArticlesCollector] that implements the
 * [FlowCollector] interface. The collected list of articles is then handled by the [RecentlyViewedArticlesCollector],
 * which refreshes the tab and the adapter data.
 *
 * @receiver The instance of the [ArticlesFragment] to collect articles from its [ArticlesViewModel].
 */
internal suspend fun ArticlesFragment.collectRecentlyViewedArticles() {
    // Collect recently viewed articles from the ArticlesViewModel
    this.articlesViewModel.recentlyViewedArticlesStateFlow.collect(
        RecentlyViewedArticlesCollector(this)
    )
}
