/*
 * Completes an order with a POST marked by an X-ACTION header and maps the reply to an Order; the
 * path is built in getHeaders, not in getBody.
 */
package ua.com.soltetec.api.order

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.models.order.Order

class CompleteOrderRequest :
    ApiRequestPost<Long, Order, CreateOrderRequest.OrderDto>(
        "api/v1/client/orders/%s",
        CreateOrderRequest.OrderDto::class
    ) {

    private lateinit var finalPath: String

    override fun overridePath() = finalPath

    override fun getBody(input: Long): Map<String, String> = hashMapOf("v" to "2")

    override fun fetchOutput(input: Long, dto: CreateOrderRequest.OrderDto): Order = dto.toModel()

    /**
     * overridePath reads finalPath, so it relies on this method having run first for the same id.
     */
    override fun getHeaders(input: Long): Map<String, String> {
        finalPath = String.format(path, input)
        return hashMapOf("X-ACTION" to "COMPLETE")
    }
}
