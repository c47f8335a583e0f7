/*
 * Immutable state of the news screen, whose news list is null by default.
 */
package app.menu.news

import kotlinx.collections.immutable.PersistentList
import ua.com.soltetec.models.Language
import ua.com.soltetec.models.news.News

data class NewsViewModel(
    val appBarProgress: Boolean = false,
    val pullRefreshProgress: Boolean = false,
    val appLanguageCode: String = Language.ENGLISH.code,
    val news: PersistentList<News>? = null
)
