package ua.com.soltetec.api.order

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.models.order.Order

/**
 * Refuses the driver given to an order: a POST to the order path marked by X-ACTION, as
 * CompleteOrderRequest.
 */
class RefuseOrderRequest :
    ApiRequestPost<Long, Order, CreateOrderRequest.OrderDto>(
        "api/v1/client/orders/%s",
        CreateOrderRequest.OrderDto::class
    ) {

    private lateinit var finalPath: String

    override fun overridePath() = finalPath

    override fun getBody(input: Long): Map<String, String> = hashMapOf("v" to "2")

    override fun fetchOutput(input: Long, dto: CreateOrderRequest.OrderDto): Order = dto.toModel()

    override fun getHeaders(input: Long): Map<String, String> {
        finalPath = String.format(path, input)
        return hashMapOf("X-ACTION" to "REFUSE")
    }
}
