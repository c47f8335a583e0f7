/*
 * Arguments for the news detail screen; every field may be null.
 */
package app.news.ui

import ua.com.soltetec.models.news.News

data class NewsDetailInput(
    val news: News?,
    val messageId: String?,
    val broadcastId: String?
)
