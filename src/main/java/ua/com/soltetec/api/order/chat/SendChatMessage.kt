/*
 * Sends one chat message for an order, made of any mix of text, a single image id and a location,
 * and maps the reply's message DTO to a ChatMessage. As in the read request, getRequestBodyJson
 * fills the order id into the path and stores it in finalPath. Because finalPath is lateinit,
 * overridePath works only after that call has run.
 */
package ua.com.soltetec.api.order.chat

import androidx.annotation.Keep
import app.map2.LatLon
import ua.com.soltetec.api.base.ApiRequestPostData
import ua.com.soltetec.models.order.chat.ChatMessage

class SendChatMessage :
    ApiRequestPostData<SendChatMessage.In, ChatMessage?, SendChatMessage.ResponseDto>(
        path = "api/client/order/chat/%s",
        dtoClass = ResponseDto::class
    ) {

    data class In(
        val orderId: Long,
        val message: String? = null,
        val imageId: String? = null,
        val location: LatLon? = null
    )

    @Keep
    data class ResponseDto(val message: GetChatMessages.ChatMessagesDto.ChatMessageDto?)

    private lateinit var finalPath: String

    override fun overridePath(): String = finalPath

    override fun getRequestBodyJson(input: In): String {
        // Order id 7 gives api/client/order/chat/7.
        finalPath = path.format(input.orderId.toString())
        val body = RequestDto(
            text = input.message,
            imageIds = input.imageId?.let { listOf(it) },
            location = input.location?.let {
                RequestDto.LocationDto(lat = it.latitude, lon = it.longitude)
            }
        )
        return gson.toJson(body)
    }

    override fun fetchOutput(
        input: In,
        dto: ResponseDto
    ): ChatMessage? {
        // If the reply carries no message, this returns null instead of a model.
        return dto.message?.toModel()
    }

    @Keep
    data class RequestDto(
        val text: String? = null,
        val imageIds: List<String>? = null,
        val location: LocationDto? = null
    ) {

        @Keep
        data class LocationDto(
            val lat: Double,
            val lon: Double
        )
    }
}
