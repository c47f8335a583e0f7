package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.salesiqembed.ktx.isNull
import kotlinx.coroutines.flow.FlowCollector

/**
 * [RecentlyViewedChildCategoriesCollector] is a class that collects recently viewed articles, including those of
 * child categories, emitted by a flow and manages the UI updates accordingly. It is responsible for handling the
 * emitted list of articles by refreshing the tab and the adapter data.
 *
 * @param articlesFragment The [ArticlesFragment] instance that owns the flow and manages
 *                         the UI updates.
 */
internal class RecentlyViewedChildCategoriesCollector(private val articlesFragment: ArticlesFragment) :
    FlowCollector<List<SalesIQResource.Data>> {

    /** Collector to handle [List] of [SalesIQResource.Data]. */
    override suspend fun emit(value: List<SalesIQResource.Data>) {
        // This matches RecentlyViewedArticlesCollector. The list is ignored, refreshTab gets true
        // only without a parentCategoryId, and then the adapter is updated.
        articlesFragment.refreshTab(articlesFragment.parentCategoryId.isNull())
        articlesFragment.updateDataToAdapter()
    }
}
