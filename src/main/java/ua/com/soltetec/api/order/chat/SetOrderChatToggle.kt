/*
 * Turns the profile's order-chat setting on or off. It posts the Boolean in a value field to a
 * fixed path and returns the orderChatEnable flag from the reply, reusing GetOrderChatToggle's
 * DTO.
 */
package ua.com.soltetec.api.order.chat

import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestPostData

class SetOrderChatToggle :
        ApiRequestPostData<Boolean, Boolean, GetOrderChatToggle.OrderChatToggleDto>(
                path = "api/client/account/profile/orderchat",
                dtoClass = GetOrderChatToggle.OrderChatToggleDto::class
        ) {

    override fun getRequestBodyJson(input: Boolean): String {
        val body = OrderChatToggleRequestDto(
            value = input
        )
        return gson.toJson(body)
    }

    override fun fetchOutput(
            input: Boolean,
            dto: GetOrderChatToggle.OrderChatToggleDto
    ): Boolean? {
        // The result is the state the server reports, not the input echoed back.
        return dto.orderChatEnable
    }

    @Keep
    data class OrderChatToggleRequestDto(val value: Boolean)
}
