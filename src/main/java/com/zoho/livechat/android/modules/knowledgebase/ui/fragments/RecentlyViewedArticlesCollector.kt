package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.salesiqembed.ktx.isNull
import kotlinx.coroutines.flow.FlowCollector

/**
 * [RecentlyViewedArticlesCollector] is a class that collects articles emitted by the flow of recently
 * viewed articles and manages the UI updates accordingly. It is responsible for handling the emitted
 * list of articles and updating the UI based on the availability of recently viewed articles.
 *
 * @param articlesFragment The [ArticlesFragment] instance that owns the flow of recently viewed articles
 *                         and manages the UI updates.
 */
internal class RecentlyViewedArticlesCollector(private val articlesFragment: ArticlesFragment) :
    FlowCollector<List<SalesIQResource.Data>> {

    /**
     * Method to handle the emitted list of recently viewed articles.
     *
     * @param value The list of recently viewed articles emitted by the flow. Each item in the list represents
     *              an article and contains data such as the article ID.
     */
    override suspend fun emit(value: List<SalesIQResource.Data>) {
        // The emitted list is never read, so each emission only triggers a refresh. refreshTab
        // gets true only when parentCategoryId is null, and the adapter update follows the tab
        // refresh.
        articlesFragment.refreshTab(articlesFragment.parentCategoryId.isNull())
        articlesFragment.updateDataToAdapter()
    }
}
