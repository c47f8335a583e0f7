/*
 * Action that carries the tapped news item so its detail view can open.
 */
package app.menu.news

import ua.com.soltetec.models.news.News

data class OpenNewsDetail(val news: News): NewsAction()
