/*
 * Cancels an order by sending a POST with a method-override header that asks the server to treat
 * it as DELETE; the reply is mapped to an Order.
 */
package ua.com.soltetec.api.order

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.models.order.Order

class CancelOrderRequest :
    ApiRequestPost<Long, Order, CreateOrderRequest.OrderDto>(
        "api/v1/client/orders/%s",
        CreateOrderRequest.OrderDto::class
    ) {

    private lateinit var finalPath: String

    override fun overridePath() = finalPath

    /**
     * Also stores the order path, which overridePath returns afterwards: id 15 gives
     * "api/v1/client/orders/15".
     */
    override fun getBody(input: Long): Map<String, String> {
        finalPath = String.format(path, input)
        return hashMapOf("v" to "2")
    }

    override fun fetchOutput(input: Long, dto: CreateOrderRequest.OrderDto): Order = dto.toModel()

    override fun getHeaders(input: Long): Map<String, String> {
        return hashMapOf("X-HTTP-Method-Override" to "DELETE")
    }
}
