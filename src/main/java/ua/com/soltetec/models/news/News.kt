/*
 * Holds one news item as plain data: its metadata plus an ordered list of body blocks, each block
 * being one of a closed set of Content variants.
 */
package ua.com.soltetec.models.news

import java.util.Date

/**
 * Because read is a val, marking an item as read means building a new instance, for example with
 * copy(read = true).
 */
data class News(

    val id: String,
    val date: Date,
    val read: Boolean,
    val coverUrl: String?,
    val title: String,
    val summary: String,
    val content: List<Content>,

) {
    /**
     * Content is sealed, so a when over a Content value can cover every variant without an else
     * branch.
     */
    sealed class Content {
        data class Header(val text: String) : Content()

        data class Text(val text: String) : Content()

        data class Info
        constructor(
            val title: String,
            val text: String,
            val type: Type
        ) :
            Content() {
            enum class Type {
                Info,
                Success,
                Warning,
                Error
            }
        }

        data class Url
        constructor(
            val text: String,
            val url: String,
            val type: Type
        ) :
            Content() {
            enum class Type {
                Facebook,
                YouTube,
                Twitter,
                Instagram,
                TikTok,
                Telegram,
                Linkedin,
                WhatsApp,
                Viber,
                Web
            }
        }

        data class Image(val imageUrl: String) : Content()

        data class Note(val text: String) : Content()
    }
}
