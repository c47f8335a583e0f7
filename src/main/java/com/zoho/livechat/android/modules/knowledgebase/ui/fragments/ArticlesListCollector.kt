package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.flow.FlowCollector

/**
 * [ArticlesListCollector] is a class that collects articles emitted by the flow of articles and
 * manages the UI updates accordingly. It is responsible for handling the emitted list of articles
 * and updating the UI based on the availability of related articles and synchronization status.
 *
 * @param articlesFragment The [ArticlesFragment] instance that owns the flow of articles and manages
 *                         the UI updates.
 */
internal class ArticlesListCollector(private val articlesFragment: ArticlesFragment) :
    FlowCollector<List<SalesIQResource.Data>> {

    /**
     * Method to handle the emitted list of articles.
     *
     * @param value The list of articles emitted by the flow. Each item in the list represents
     *              an article and contains data such as the article ID.
     */
    override suspend fun emit(value: List<SalesIQResource.Data>) {
        // Check if a search key is present in the articlesFragment
        if (articlesFragment.searchKey.isNullOrEmpty().not()) {
            // Extract article IDs from the collected list
            val articleIds = value.map { it.id }

            // Fetch related articles based on the collected article IDs and search key
            articlesViewModel.getRelatedArticles(articleIds, articlesFragment.searchKey)
        }

        // Update the ArticlesFragment state to indicate that articles have been received
        // after synchronization completion.
        articlesFragment.isArticlesReceivedAfterSyncCompletion =
            articlesViewModel.articlesSyncCompletionStateFlow.value.isNotNull()

        // Trigger UI update in the ArticlesFragment
        articlesFragment.onArticlesCollected()
    }

    /**
     * Convenience property to access the [ArticlesViewModel] instance associated with the
     * [ArticlesFragment] for performing operations related to articles data.
     */
    private val articlesViewModel
        get() = articlesFragment.articlesViewModel
}
