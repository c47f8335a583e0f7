/*
 * Runs onArticlesCollected on this fragment for each emission of recently viewed articles from
 * search.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import extensions.collectFlowWithFunction

suspend fun ArticlesFragment.doOnSearchMenuItemActionExpand(){
    articlesViewModel.recentlyViewedArticlesFromSearchStateFlow
            .collectFlowWithFunction {
        onArticlesCollected()
    }
}
