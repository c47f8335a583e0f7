// Stand-in for the Zoho SalesIQ SDK's ArticlesViewModel (not served): the knowledge base articles and categories live on the SalesIQ server, which is not reachable here, so the lists stay as they are set.
package com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.flow.MutableStateFlow

class ArticlesViewModel : ViewModel() {

    /** Whether a sync ran to its end and whether it brought data. */
    data class DataSync(val isSynced: Boolean, val gotData: Boolean)

    val articlesStateFlow = MutableStateFlow<List<SalesIQResource.Data>>(emptyList())
    val articlesSyncCompletionStateFlow = MutableStateFlow<DataSync?>(null)
    val articleCategoriesStateFlow = MutableStateFlow<List<SalesIQResource.Category>?>(null)
    val articleCategoriesSyncCompletionStateFlow = MutableStateFlow<DataSync?>(null)
    val recentlyViewedArticlesStateFlow = MutableStateFlow<List<SalesIQResource.Data>>(emptyList())
    val recentlyViewedArticlesIncludingItsChildCategoriesStateFlow = MutableStateFlow<List<SalesIQResource.Data>>(emptyList())
    val recentlyViewedArticlesFromSearchStateFlow = MutableStateFlow<List<SalesIQResource.Data>>(emptyList())
    val relatedArticlesStateFlow = MutableStateFlow<List<SalesIQResource.Data>>(emptyList())
    val articlesSearchSyncCompletionStateFlow = MutableStateFlow<DataSync?>(null)

    /** Number of categories handed to the screen in its arguments. */
    var categoriesCountFromArguments: Int = 0

    /** Articles among [articleIds] that relate to [searchKey]: here the known articles with those ids. */
    fun getRelatedArticles(articleIds: List<String?>, searchKey: String?) {
        relatedArticlesStateFlow.value = articlesStateFlow.value.filter { it.id in articleIds }
    }

    /** Publishes the recently viewed articles, with those of child categories when [includeChildCategories]. */
    fun getRecentlyViewedArticles(includeChildCategories: Boolean) {
        val viewed = recentlyViewedArticlesStateFlow.value
        if (includeChildCategories) {
            recentlyViewedArticlesIncludingItsChildCategoriesStateFlow.value = viewed
        }
    }
}
