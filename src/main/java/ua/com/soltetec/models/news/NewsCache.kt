/*
 * Wraps a whole list of News items in a single data value.
 */
package ua.com.soltetec.models.news

data class NewsCache(val news: List<News>)
