/*
 * Render state for news detail; the defaults mean not loading, no error, English, and no news yet.
 */
package app.news.ui

import ua.com.soltetec.models.Language
import ua.com.soltetec.models.news.News

data class NewsDetailViewModel(
    val progress: Boolean = false,
    val errorLoading: Boolean = false,
    val appLanguageCode: String = Language.ENGLISH.code,
    val news: News? = null
)
