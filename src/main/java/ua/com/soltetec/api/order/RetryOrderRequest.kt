package ua.com.soltetec.api.order

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.models.order.Order

/**
 * Searches a driver again for an order that found none, as CompleteOrderRequest completes one:
 * a POST to the order path marked by X-ACTION.
 */
class RetryOrderRequest :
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
        return hashMapOf("X-ACTION" to "RETRY")
    }
}
