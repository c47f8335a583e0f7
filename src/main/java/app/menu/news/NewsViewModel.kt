package app.menu.news

import collections.d_2
import ua.com.soltetec.models.Language
import ua.com.soltetec.models.news.News

/**
 * Defaults mean no progress indicators, English, and no news loaded.
 */
data class ViewModel(
    val appBarProgress: Boolean = false,
    val pullRefreshProgress: Boolean = false,
    val appLanguageCode: String = Language.ENGLISH.code,
    val news: d_2<News>? = null
)
