// Stand-in for the Zoho SalesIQ SDK's ArticlesFragment (not served): the knowledge base screen, a plain list of the articles that its view model holds, fed by the collectors of this package.
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.launch

class ArticlesFragment : Fragment() {

    val articlesViewModel = ArticlesViewModel()

    var searchKey: String? = null
    var parentCategoryId: String? = null
    var isArticleSyncCompleted = false
    var isCategorySyncCompleted = false
    var isArticlesReceivedAfterSyncCompletion = false
    var isArticleCategoriesReceivedAfterSyncCompletion = false

    /** Shortest search text that starts a search. */
    val minimumCharacterSizeLimit = 2

    private var adapter: ArrayAdapter<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val listView = ListView(requireContext())
        adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1).also { listView.adapter = it }
        return listView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch { collectArticles() }
        viewLifecycleOwner.lifecycleScope.launch { collectArticlesSync() }
        viewLifecycleOwner.lifecycleScope.launch { collectCategories() }
        viewLifecycleOwner.lifecycleScope.launch { collectCategoriesSync() }
        viewLifecycleOwner.lifecycleScope.launch { collectRecentlyViewedArticles() }
        viewLifecycleOwner.lifecycleScope.launch { collectRecentlyViewedArticlesIncludingItsChildCategories() }
        viewLifecycleOwner.lifecycleScope.launch { collectRelatedArticles() }
    }

    /** Whether the search bar is hidden: it is while no search runs. */
    fun isSearchUIHidden(): Boolean = searchKey.isNullOrEmpty()

    fun onArticlesCollected() = updateDataToAdapter()

    fun onArticleCategoriesCollected() = updateDataToAdapter()

    fun onDataRefresh() = updateDataToAdapter(isForRelatedArticles = !searchKey.isNullOrEmpty())

    /** Shows the recently viewed articles when [showRecentlyViewed], else all articles. */
    fun refreshTab(showRecentlyViewed: Boolean) {
        val articles = if (showRecentlyViewed) articlesViewModel.recentlyViewedArticlesStateFlow.value else articlesViewModel.articlesStateFlow.value
        show(articles.mapNotNull { it.id })
    }

    /** Shows the related articles of the search, or all articles. */
    fun updateDataToAdapter(isForRelatedArticles: Boolean = false) {
        val articles = if (isForRelatedArticles) articlesViewModel.relatedArticlesStateFlow.value else articlesViewModel.articlesStateFlow.value
        show(articles.mapNotNull { it.id })
    }

    /** Searches the articles for [text], or shows all of them when it is empty. */
    fun handleQueryTextChange(text: String?) {
        searchKey = text
        if (text.isNullOrEmpty()) {
            updateDataToAdapter()
        } else {
            articlesViewModel.getRelatedArticles(articlesViewModel.articlesStateFlow.value.map { it.id }, text)
            updateDataToAdapter(isForRelatedArticles = true)
        }
    }

    private fun show(titles: List<String>) {
        adapter?.apply {
            clear()
            addAll(titles)
        }
    }
}
