/*
 * Hands each emission of the recently viewed articles state to a collector wrapping this fragment,
 * suspending until cancelled.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

suspend fun ArticlesFragment.collectRecentlyViewedArticlesIncludingItsChildCategories(){ articlesViewModel.recentlyViewedArticlesIncludingItsChildCategoriesStateFlow.collect(RecentlyViewedChildCategoriesCollector(this))
}
