/*
 * Posts a new comment and porch for one order, with a fixed v=2 field and an X-ACTION header of
 * SET_COMMENT, to the order path filled with the order id. The returned order DTO is mapped to an
 * Order.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderComment

class SetCommentRequest : ApiRequestPost<SetCommentRequest.In, Order, CreateOrderRequest.OrderDto>(
    "api/v1/client/orders/%s", CreateOrderRequest.OrderDto::class
) {
    override fun fetchOutput(input: In, dto: CreateOrderRequest.OrderDto): Order {
        return dto.toModel()
    }

    override fun getBody(input: In): Map<String, String> {
        // The path is formatted here because it needs the input. overridePath reads this lateinit
        // field, so getBody must run first for the same request, or Kotlin throws on the unset
        // property.
        finalPath = path.format(input.orderId.toString())
        return hashMapOf<String, String>().apply {
            this["v"] = "2"
            this["comment"] = input.comment.comment
            this["porch"] = input.comment.porch
        }
    }

    override fun getHeaders(input: In): Map<String, String> {
        return hashMapOf("X-ACTION" to "SET_COMMENT")
    }

    private lateinit var finalPath: String

    override fun overridePath(): String {
        return finalPath
    }

    data class In(val orderId: Long = 0, val comment: OrderComment = OrderComment())
}
