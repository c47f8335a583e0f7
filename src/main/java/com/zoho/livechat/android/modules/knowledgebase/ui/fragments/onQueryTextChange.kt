/*
 * Waits 500 ms, then passes the trimmed query on only if it is blank or at least
 * minimumCharacterSizeLimit long.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import kotlinx.coroutines.delay

suspend fun ArticlesFragment.onQueryTextChange(newText: String?){
    // Debounce typing before handling the query
    delay(500)
    val text = newText?.trim()
    // Null or whitespace-only input still goes through, so clearing the query is handled. With a
    // limit of 3, "ab" is dropped.
    if (text.isNullOrEmpty()) {
        handleQueryTextChange(text)
    } else if (text.length >= minimumCharacterSizeLimit) {
        handleQueryTextChange(text)
    }
}
