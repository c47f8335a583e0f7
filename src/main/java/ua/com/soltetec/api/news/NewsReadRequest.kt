/*
 * Marks news messages as read with a single PUT.
 */
package ua.com.soltetec.api.news

import ua.com.soltetec.api.base.ApiRequestPut

class NewsReadRequest :
    ApiRequestPut<NewsReadRequest.In, Unit, Unit>(
        "api/v1/client/helpdesk/messages/read",
        Unit::class
    ) {

    data class In(val ids: List<String>)

    /**
     * Ids 7 and 9 become the single string value ["7","9"], written as JSON-array text; an empty
     * list gives [].
     */
    override fun getBody(input: In): Map<String, String> =
        mapOf("ids" to input.ids.joinToString(separator = ",", prefix = "[", postfix = "]", transform = { "\"$it\"" }))

}
