package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

/**
 * [collectArticlesSync] is an extension function of [ArticlesFragment] that collects [ArticlesViewModel.DataSync]
 * emitted by the flow of articles sync completion status and manages the UI updates accordingly.
 * It is responsible for handling the emitted data sync object and updating the UI based on the synchronization state.
 *
 * This function collects the emitted [ArticlesViewModel.DataSync] using a custom [ArticlesSyncCollector] that implements
 * the [FlowCollector] interface. The collected data sync object is then handled by the [ArticlesSyncCollector],
 * which updates the UI based on the synchronization state.
 *
 * @receiver The instance of the [ArticlesFragment] to collect articles sync completion status emitted by its
 *           flow of articles sync completion status and manage the UI updates accordingly.
 */
internal suspend fun ArticlesFragment.collectArticlesSync() {

    // Collect data sync information emitted by the ArticlesViewModel's sync completion state flow
    this.articlesViewModel.articlesSyncCompletionStateFlow.collect(
        ArticlesSyncCollector(this)
    )
}
