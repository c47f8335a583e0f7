/*
 * Fetches helpdesk messages from the client API and turns them into News models, returned together
 * with a token from the response. getQueryParameters sends the optional token from In. fetchOutput
 * reads the decoded ListOfNewsDto and maps each NewsDto through toNews. Any entry that toNews
 * rejects is dropped. The response token is handed back unchanged beside the list.
 */
package ua.com.soltetec.api.news

import java.util.Date
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.models.news.News

class NewsGetRequest :
    ApiRequestGet<NewsGetRequest.In, Pair<List<News>, String?>, NewsGetRequest.ListOfNewsDto>(
        "api/v1/client/helpdesk/messages",
        NewsGetRequest.ListOfNewsDto::class
    ) {
    /**
     * A null token means no query parameter is sent at all.
     */
    data class In(
        val token: String? = null
    )

    data class ListOfNewsDto(
        val messages: List<NewsDto?>?,
        val token: String?
    )

    data class NewsDto(
        val id: String?,
        val created: Long?,
        val text: String?,
        val content: MessageContentBodyDto?,
        val unread: String?,
        val images: List<String?>?,
        val incoming: Boolean?,
        val from: FromDto?,
        val type: String?,
        val formatType: String?
    ) {
        data class MessageContentBodyDto(
            val category: Int?,
            val cover: String?,
            val title: String?,
            val summary: String?,
            val blocks: List<ContentBlockDto?>?
        ) {
            data class ContentBlockDto(
                val type: Int?,
                val imageId: String?,
                val text: String?,
                val url: String?,
                val urlType: Int?,
                val info: ContentInfoDto?
            ) {

                data class ContentInfoDto(
                    val title: String?,
                    val text: String?,
                    val type: Int?
                )
            }
        }

        data class FromDto(
            val name: String?,
            val avatar: String?
        )

        /**
         * Returns null when id or content is missing. A missing created time falls back to the
         * current time, so such a message is dated when it is parsed.
         */
        fun toNews(): News? {
            val id = id ?: return null
            val content = content ?: return null
            val date = created?.let { Date(it) } ?: Date()
            /**
             * Only the exact string "Read" counts as read; null or any other value, including a
             * different case, leaves the item unread.
             */
            val isRead = unread == "Read"
            val cover = ImageRequest.getUrl(content.cover, ImageRequest.Size.ORIGINAL)
            val title = content.title.orEmpty()
            val summary = content.summary.orEmpty()
            /**
             * A block is dropped if it is null, has an unknown type, or lacks the data its type
             * needs. The result can therefore be shorter than the input, but it keeps its order.
             */
            val blocks = content.blocks.orEmpty().mapNotNull { block ->
                block ?: return@mapNotNull null
                when (block.type) {
                    1 -> block.text?.takeIf { it.isNotEmpty() }
                        ?.let { News.Content.Text(it) }

                    // The label falls back to the URL when text is null, so url "x" with no text
                    // gives label "x". An empty text is kept as the label.
                    2 -> block.url?.takeIf { it.isNotEmpty() }?.let {
                        News.Content.Url(
                            block.text ?: block.url,
                            it,
                            when (block.urlType) {
                                1 -> News.Content.Url.Type.Facebook
                                2 -> News.Content.Url.Type.YouTube
                                3 -> News.Content.Url.Type.Twitter
                                4 -> News.Content.Url.Type.Instagram
                                5 -> News.Content.Url.Type.TikTok
                                6 -> News.Content.Url.Type.Telegram
                                7 -> News.Content.Url.Type.Linkedin
                                8 -> News.Content.Url.Type.WhatsApp
                                9 -> News.Content.Url.Type.Viber
                                else -> News.Content.Url.Type.Web
                            }
                        )
                    }

                    // An image block survives only when getUrl yields a non-null URL for its
                    // imageId.
                    3 -> ImageRequest.getUrl(block.imageId, ImageRequest.Size.ORIGINAL)
                        ?.let { News.Content.Image(it) }

                    // The block is kept if either its title or its text is non-empty, and the
                    // missing one becomes "". Types 2 to 4 map to Success, Warning and Error; 1,
                    // null or anything else gives Info.
                    4 -> block.info
                        ?.takeIf { !it.title.isNullOrEmpty() || !it.text.isNullOrEmpty() }
                        ?.let {
                            News.Content.Info(
                                it.title.orEmpty(),
                                it.text.orEmpty(),
                                when (it.type) {
                                    2 -> News.Content.Info.Type.Success
                                    3 -> News.Content.Info.Type.Warning
                                    4 -> News.Content.Info.Type.Error
                                    else -> News.Content.Info.Type.Info
                                }
                            )
                        }

                    5 -> block.text?.takeIf { it.isNotEmpty() }
                        ?.let { News.Content.Note(it) }

                    6 -> block.text?.takeIf { it.isNotEmpty() }
                        ?.let { News.Content.Header(it) }

                    else -> null
                }
            }
            return News(id, date, isRead, cover, title, summary, blocks)
        }
    }

    /**
     * With no token this returns an empty map.
     */
    override fun getQueryParameters(input: In): Map<String, String> {
        val params = mutableMapOf<String, String>()
        input.token?.let { params["token"] = it }
        return params
    }

    override fun fetchOutput(
        input: In,
        dto: ListOfNewsDto
    ): Pair<List<News>, String?> {
        // A null messages list yields an empty result. Null entries and rejected messages are
        // filtered out, and the token is passed through even when the list ends up empty.
        return dto.messages.orEmpty().map { it?.toNews() }
            .filterNotNull() to dto.token
    }
}
