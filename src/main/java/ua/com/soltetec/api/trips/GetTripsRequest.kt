/*
 * Fetches the client's trip history for a city, optionally continuing from a token, and converts
 * the response DTO into Output. Input supplies the query parameters. Templates and order items in
 * the response are each mapped to domain models through their own toModel methods, and the
 * response token is passed through unchanged.
 */
package ua.com.soltetec.api.trips

import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.models.Template
import ua.com.soltetec.models.order.Order
import java.util.Date

class GetTripsRequest :
    ApiRequestGet<GetTripsRequest.Input, GetTripsRequest.Output, GetTripsRequest.HistoryDto>(
        "api/v1/client/history",
        HistoryDto::class
    ) {

    override fun fetchOutput(input: Input, dto: HistoryDto): Output =
        dto.toModel()


    override fun getQueryParameters(input: Input): Map<String, String> {
        val p = hashMapOf(
            "city" to input.cityId.toString(),
            "v" to "2"
        )
        // With cityId 5 and a null token, the query is just city=5 and v=2; a non-null token adds
        // a token entry.
        input.token?.let {
            p["token"] = it
        }
        return p
    }

    @Keep
    data class Input(
        val cityId: Int,
        val token: String?
    )

    @Keep
    data class TemplateDto(
        val id: String,
        val name: String?,
        val cityId: Int,
        val created: Long,
        val options: CreateOrderRequest.OrderDto.OptionsDto,
        val route: CreateOrderRequest.OrderRouteDto
    ) {
        /**
         * created is read as epoch milliseconds, since Date(Long) takes milliseconds.
         */
        fun toModel(): Template =
            Template(
                id = id,
                name = name,
                cityId = cityId,
                created = Date(created),
                options = options.toModel(0, null),
                route = route.toModel()
            )
    }

    @Keep
    data class HistoryDto(
        val templates: List<TemplateDto>?,
        val items: List<CreateOrderRequest.OrderDto>,
        val token: String?
    ) {
        fun toModel(): Output =
            Output(
                templates = templates?.map { it.toModel() },
                orders = items.map { it.toModel() },
                token = token
            )
    }

    @Keep
    data class Output(
        val templates: List<Template>?,
        val orders: List<Order>,
        val token: String?
    )
}
