/*
 * Fetches one news item, either a direct message or a broadcast, and maps the response to News;
 * getQueryParameters fills in the path that overridePath later returns.
 */
package ua.com.soltetec.api.news

import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.news.News

class NewsGetDetailsRequest :
    ApiRequestGet<NewsGetDetailsRequest.In, News, NewsGetRequest.NewsDto>(
        "api/v1/client/helpdesk/messages/%s",
        NewsGetRequest.NewsDto::class
    ) {

    data class In(val messageId: String?, val broadcastId: String?)

    /**
     * Stays unset until getQueryParameters stores a path, so reading it in overridePath before
     * then throws.
     */
    private lateinit var finalPath: String

    /**
     * messageId wins when both ids are set: messageId "42" gives the path
     * "api/v1/client/helpdesk/messages/42" with type=message. With neither id, no path is stored.
     */
    override fun getQueryParameters(input: In): Map<String, String> = when {
        input.messageId != null -> {
            finalPath = String.format(path, input.messageId)
            mapOf("type" to "message")
        }
        input.broadcastId != null -> {
            finalPath = String.format(path, input.broadcastId)
            mapOf("type" to "broadcast")
        }
        else -> emptyMap()
    }

    override fun overridePath(): String = finalPath

    override fun fetchOutput(input: In, dto: NewsGetRequest.NewsDto): News? = dto.toNews()
}
