package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.flow.FlowCollector

/**
 * [CategoriesListCollector] is a class that collects categories emitted by the flow of categories and
 * manages the UI updates accordingly. It is responsible for handling the emitted list of categories
 * and updating the UI based on the availability of categories and data synchronization status.
 *
 * @param articlesFragment The [ArticlesFragment] instance that owns the flow of categories and manages
 *                         the UI updates.
 */
internal class CategoriesListCollector(private val articlesFragment: ArticlesFragment) :
    FlowCollector<List<SalesIQResource.Category>?> {

    /**
     * Handles each categories emission. The sync flag is set before the null check, so it is
     * refreshed even when the list is null, but a null list triggers no fetch and no fragment
     * callback.
     */
    override suspend fun emit(value: List<SalesIQResource.Category>?) {
        // Updates the 'isArticleCategoriesReceivedAfterSyncCompletion' flag to indicate if categories
        // have been received after the data synchronization process is completed.
        articlesFragment.isArticleCategoriesReceivedAfterSyncCompletion =
            articlesViewModel.articleCategoriesSyncCompletionStateFlow.value.isNotNull()

        // An empty list still reaches onArticleCategoriesCollected. It only skips the recently
        // viewed fetch, as do search mode and having categories passed in the arguments.
        value?.let {
            // Checks if recently viewed articles should be fetched.
            // This is based on the following conditions:
            // 1. The user is not in search mode (isSearchUIHidden() returns true).
            // 2. If there are no top-level categories present in the arguments.
            // 3. If the list of categories is not empty.
            if (articlesFragment.isSearchUIHidden() && articlesViewModel.categoriesCountFromArguments < 1 && it.isNotEmpty()) {
                // Fetch recently viewed articles if the above conditions are met.
                articlesViewModel.getRecentlyViewedArticles(true)
            }

            // Notifies the fragment that the category data has been successfully collected.
            articlesFragment.onArticleCategoriesCollected()
        }
    }

    /**
     * Convenience property to access the [ArticlesViewModel] instance associated with the
     * [ArticlesFragment] for performing operations related to articles data.
     */
    private val articlesViewModel
        get() = articlesFragment.articlesViewModel
}
