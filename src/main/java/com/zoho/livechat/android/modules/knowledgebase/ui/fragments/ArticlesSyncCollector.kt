package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.salesiqembed.ktx.orFalse
import kotlinx.coroutines.flow.FlowCollector

/**
 * [ArticlesSyncCollector] is a class that collects article synchronization state emitted by the flow
 * of articles sync completion status and manages UI updates accordingly. It is responsible for handling
 * the emitted synchronization state and updating the UI accordingly.
 *
 * @param articlesFragment The [ArticlesFragment] instance that owns the flow of articles sync completion status
 *                         and manages the UI updates.
 */
internal class ArticlesSyncCollector(private val articlesFragment: ArticlesFragment) :
    FlowCollector<ArticlesViewModel.DataSync?> {

    /**
     * Method to handle the emitted data synchronization state.
     *
     * @param value The [ArticlesViewModel.DataSync] object containing information about the synchronization status.
     */
    override suspend fun emit(value: ArticlesViewModel.DataSync?) {
        // Update the isArticleSyncCompleted flag based on the synchronisation's completion state
        articlesFragment.isArticleSyncCompleted = value?.isSynced.orFalse()

        // Check if the emitted object indicates that no data is available or synchronization is completed
        if (value?.gotData == false || articlesFragment.isArticleSyncCompleted) {

            // Notify the Fragment that articles have been received after synchronization completion
            articlesFragment.isArticlesReceivedAfterSyncCompletion = true

            // Trigger a refresh of the data in the Fragment's UI
            articlesFragment.onDataRefresh()
        }

        // Refresh the current tab in UI
        articlesFragment.refreshTab(false)

        // Trigger a refresh of the data in the Fragment's UI
        articlesFragment.onDataRefresh()
    }
}
