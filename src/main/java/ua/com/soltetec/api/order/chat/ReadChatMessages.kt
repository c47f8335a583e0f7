/*
 * Marks an order's chat messages as read by posting their ids and ignores the response body.
 * getRequestBodyJson fills the order id into the path and stores it in finalPath, which
 * overridePath returns.
 */
package ua.com.soltetec.api.order.chat

import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestPostData
import ua.com.soltetec.models.order.chat.ChatMessage

class ReadChatMessages :
    ApiRequestPostData<ReadChatMessages.In, Unit, Unit>(
        path = "api/client/order/chat/%s/read",
        dtoClass = Unit::class
    ) {

    data class In(val orderId: Long, val messages: List<ChatMessage>)

    private lateinit var finalPath: String

    override fun overridePath(): String = finalPath

    override fun getRequestBodyJson(input: In): String {
        // Order id 42 gives api/client/order/chat/42/read. Because finalPath is lateinit, calling
        // overridePath before this line throws.
        finalPath = path.format(input.orderId.toString())
        val body = RequestDto(
            ids = input.messages.map { it.id }
        )
        return gson.toJson(body)
    }

    @Keep
    data class RequestDto(val ids: List<Long>)
}
