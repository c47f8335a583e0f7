package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

/**
 * [collectArticles] is an extension function of [ArticlesFragment] that collects articles emitted
 * by the flow of articles and manages the UI updates accordingly.
 * It is responsible for handling the emitted list of articles and updating the UI based on the
 * availability of related articles and synchronization status.
 *
 * This function collects articles using a custom [ArticlesListCollector] that implements the
 * [FlowCollector] interface. The collected list of articles is then handled by the [ArticlesListCollector],
 * which updates the UI based on article availability and synchronization status.
 *
 * @receiver The instance of the [ArticlesFragment] to collect articles from its [ArticlesViewModel].
 */
internal suspend fun ArticlesFragment.collectArticles() {
    // Collect articles from the ArticlesViewModel
    this.articlesViewModel.articlesStateFlow.collect(
        ArticlesListCollector(this)
    )
}
