/*
 * Fetches one order by id, sending v=2 as a query parameter, and maps the reply to an Order.
 */
package ua.com.soltetec.api.order

import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.order.Order

class GetOrderRequest :
    ApiRequestGet<Long, Order, CreateOrderRequest.OrderDto>(
        "api/v1/client/orders/%s",
        CreateOrderRequest.OrderDto::class
    ) {

    private lateinit var finalPath: String

    override fun overridePath(): String = finalPath

    /**
     * Stores the path before overridePath reads it: id 15 gives "api/v1/client/orders/15".
     */
    override fun getQueryParameters(input: Long): Map<String, String> {
        finalPath = String.format(path, input)
        return hashMapOf("v" to "2")
    }

    override fun fetchOutput(input: Long, dto: CreateOrderRequest.OrderDto): Order = dto.toModel()
}
