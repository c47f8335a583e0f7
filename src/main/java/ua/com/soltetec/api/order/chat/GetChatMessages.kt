/*
 * Fetches an order's chat messages with a GET request and turns the all-nullable server DTO into
 * ChatMessages models. A token can be sent along. getQueryParameters fills the order id into the
 * path and stores it in finalPath, which overridePath then returns. So it has to run first, or
 * reading the lateinit field throws. Each message DTO maps itself, replacing missing or unknown
 * values with fixed defaults.
 */
package ua.com.soltetec.api.order.chat

import androidx.compose.runtime.internal.StabilityInferred
import app.map2.LatLon
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.order.chat.ChatMessage
import ua.com.soltetec.models.order.chat.ChatMessages
import java.util.Date

@StabilityInferred(parameters = 0)
class GetChatMessages : ApiRequestGet<GetChatMessages.In, ChatMessages, GetChatMessages.ChatMessagesDto>("api/client/order/chat/%s", ChatMessagesDto::class) {

	data class In(val orderId: Long, val token: String? = null)

	data class ChatMessagesDto(val messages: List<ChatMessageDto?>?, val token: String?) {
		data class ChatMessageDto(
			val id: Long?,
			val created: Long?,
			val text: String?,
			val imageIds: List<String>?,
			val location: ChatLocationDto?,
			val orderEvent: String?,
			val status: Int?,
			val type: Int?,
			val sender: Int?
		) {
			/**
			 * A missing id becomes 0, and a missing created timestamp becomes the current time.
			 */
			fun toModel(): ChatMessage = ChatMessage(
				id = id ?: 0L,
				created = if (created != null)
					Date(created)
				else
					Date(),
				type = when (type) {
					// Codes 2, 3 and 4 pick a type; null or any other code, such as 7, falls back
					// to Text.
					2 -> ChatMessage.Type.Image
					3 -> ChatMessage.Type.Location
					4 -> ChatMessage.Type.OrderStatus
					else -> ChatMessage.Type.Text
				},
				sender = when (sender) {
					2 -> ChatMessage.Sender.Driver
					3 -> ChatMessage.Sender.System
					else -> ChatMessage.Sender.Client
				},
				status = when (status) {
					2 -> ChatMessage.Status.Unread
					3 -> ChatMessage.Status.System
					else -> ChatMessage.Status.Read
				},
				text = text,
				image = imageIds?.mapNotNull { ChatMessage.ChatImage.fromServer(it) }?.getOrNull(0),
				location = location?.let { LatLon(it.lat ?: 0.0, it.lon ?: 0.0) },
				orderEvent = when (orderEvent) {
					"DriverArrive" -> ChatMessage.OrderEvent.DriverArrive
					"DriverComplete" -> ChatMessage.OrderEvent.DriverComplete
					"DriverInProgress" -> ChatMessage.OrderEvent.DriverInProgress
					"DriverCancel" -> ChatMessage.OrderEvent.DriverCancel
					"DriverCloseOrderChat" -> ChatMessage.OrderEvent.DriverCloseOrderChat
					"DriverIdleSetPaid" -> ChatMessage.OrderEvent.DriverIdleSetPaid
					"ClientCloseOrderChat" -> ChatMessage.OrderEvent.ClientCloseOrderChat
					"SystemArriving" -> ChatMessage.OrderEvent.SystemArriving
					"SystemIdleStart" -> ChatMessage.OrderEvent.SystemIdleStart
					"SystemIdleEnd" -> ChatMessage.OrderEvent.SystemIdleEnd
					else -> ChatMessage.OrderEvent.Unknown
				}
			)

			data class ChatLocationDto(val lat: Double?, val lon: Double?)
		}

		/**
		 * Null entries are dropped and a null list becomes empty; the token is passed through
		 * unchanged.
		 */
		fun toModel(): ChatMessages =
			ChatMessages(messages?.mapNotNull { it?.toModel() } ?: emptyList(), token)
	}

	private lateinit var finalPath: String

	override fun fetchOutput(input: In, dto: ChatMessagesDto): ChatMessages = dto.toModel()

	override fun getQueryParameters(input: In): Map<String, String> {
		finalPath = String.format(path, input.orderId.toString())
		return buildMap {
			// The token parameter is sent only when the caller supplied one.
			if (input.token != null) put("token", input.token)
		}
	}

	override fun overridePath(): String = finalPath
}
