package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.salesiqembed.ktx.orFalse
import kotlinx.coroutines.flow.FlowCollector

/**
 * [CategoriesSyncCollector] is a class that collects category synchronization state emitted
 * by the flow of category sync completion status and manages UI updates accordingly. It is
 * responsible for handling the emitted synchronization state and updating the UI accordingly.
 *
 * @param articlesFragment The [ArticlesFragment] instance that owns the flow of category sync completion status
 *                         and manages the UI updates.
 */
internal class CategoriesSyncCollector(private val articlesFragment: ArticlesFragment) :
    FlowCollector<ArticlesViewModel.DataSync?> {

    /**
     * Method to handle the emitted data synchronization state.
     *
     * @param value The [ArticlesViewModel.DataSync] object containing information about the synchronization status.
     */
    override suspend fun emit(value: ArticlesViewModel.DataSync?) {
        // Update the isCategorySyncCompleted flag based on the synchronization's completion state
        articlesFragment.isCategorySyncCompleted = value?.isSynced.orFalse()

        // Check if the emitted object indicates that no data is available or synchronization is completed
        if (value?.gotData == false || articlesFragment.isCategorySyncCompleted) {

            // Notify the Fragment that category data has been received after synchronization completion
            articlesFragment.isArticleCategoriesReceivedAfterSyncCompletion = true

            // Trigger a refresh of the data in the Fragment's UI
            articlesFragment.onDataRefresh()
        }

        // Refresh the current tab in UI
        articlesFragment.refreshTab(false)

        // Trigger a refresh of the data in the Fragment's UI
        articlesFragment.onDataRefresh()
    }
}
