/*
 * Fetches one history trip by its numeric id and maps the returned order DTO to an Order.
 */
package ua.com.soltetec.api.trips

import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.models.order.Order

class GetTripDetailsRequest : ApiRequestGet<Long, Order, CreateOrderRequest.OrderDto>(
    "api/v1/client/history/%s",
    CreateOrderRequest.OrderDto::class
) {
    private lateinit var finalPath: String

    override fun fetchOutput(input: Long, dto: CreateOrderRequest.OrderDto): Order =
        dto.toModel()


    override fun getQueryParameters(input: Long): Map<String, String> {
        // Id 42 yields api/v1/client/history/42. overridePath reads finalPath, so calling it
        // before this method throws UninitializedPropertyAccessException.
        finalPath = String.format(path, input)
        return hashMapOf(
            "v" to "2"
        )
    }

    override fun overridePath(): String {
        return finalPath
    }
}
