/*
 * Reads the account's order-chat setting with a GET request and returns orderChatEnable, which is
 * null when the server omits it.
 */
package ua.com.soltetec.api.order.chat

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import ua.com.soltetec.api.base.ApiRequestGet

@StabilityInferred(parameters = 1)
class GetOrderChatToggle : ApiRequestGet<Unit, Boolean, GetOrderChatToggle.OrderChatToggleDto>("api/client/account/profile/orderchat", OrderChatToggleDto::class) {

	/**
	 * Keeps code shrinkers from stripping this DTO, whose fields are parsed from the response.
	 */
	@Keep
	data class OrderChatToggleDto(val orderChatEnable: Boolean?)

	override fun fetchOutput(input: Unit, dto: OrderChatToggleDto): Boolean? = dto.orderChatEnable
}
