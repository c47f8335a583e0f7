/*
 * A details action carrying the URL of a clicked link.
 */
package app.news.ui

data class OnLinkClick(val url: String) : DetailsAction()
