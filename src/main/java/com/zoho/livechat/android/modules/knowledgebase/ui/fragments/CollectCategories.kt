package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

/**
 * [collectCategories] is an extension function of [ArticlesFragment] that collects categories emitted
 * by the flow of categories and manages the UI updates accordingly.
 * It is responsible for handling the emitted list of categories and updating the UI based on the
 * availability of categories and synchronization status.
 *
 * This function collects categories using a custom [CategoriesListCollector] that implements the
 * [FlowCollector] interface. The collected list of categories is then handled by the [CategoriesListCollector],
 * which updates the UI based on category availability and synchronization status.
 *
 * @receiver The instance of the [ArticlesFragment] to collect categories from its [ArticlesViewModel].
 */
internal suspend fun ArticlesFragment.collectCategories() {
    // Collect categories from the ArticlesViewModel
    this.articlesViewModel.articleCategoriesStateFlow.collect(
        CategoriesListCollector(this)
    )
}
