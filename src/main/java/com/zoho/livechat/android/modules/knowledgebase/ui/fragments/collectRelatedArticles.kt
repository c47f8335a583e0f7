/*
 * Runs two collectors side by side, each active only while the fragment is resumed, so that
 * related-article changes and search sync completions both update the related articles list.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The function stays suspended until both launched collectors finish or are cancelled.
 */
suspend fun ArticlesFragment.collectRelatedArticles(){ coroutineScope {
    launch { lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED){ articlesViewModel.relatedArticlesStateFlow.collect {
        updateDataToAdapter(isForRelatedArticles = true)
    }
    }
    }
    // Refresh the list whenever a search sync completes
    launch { lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED){ articlesViewModel.articlesSearchSyncCompletionStateFlow.collect {
        onDataRefresh()
        updateDataToAdapter(isForRelatedArticles = true)
    }
    }
    }
}
}
