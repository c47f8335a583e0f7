/*
 * Builds a trip template and posts it to the client templates endpoint, expecting no response
 * body. In gathers city, places, tariff id, options and contact info, either from a city, route
 * and estimate or from an existing Order. getRequestBodyJson turns In into an AddTemplateDto,
 * choosing options by tariff and spreading up to five place payloads over fixed route slots. It
 * then serializes the DTO with gson.
 */
package ua.com.soltetec.api

import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestPostData
import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.models.City
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.delivery.ContactInfo
import ua.com.soltetec.models.order.delivery.ContactInfo.Mode
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route
import java.util.Date

class TemplateAddRequest : ApiRequestPostData<TemplateAddRequest.In, Unit, Unit>("api/v1/client/templates", Unit::class) {
    data class In(
        val cityId: Int,
        val places: List<Place>,
        val tariffId: String,
        val orderOptions: OrderOptions,
        val contactInfo: ContactInfo
    ) {
        /**
         * The tariff id is taken from the estimate's tariff for these options, not from the
         * options themselves.
         */
        constructor(
            city: City, route: Route, estimate: Estimate, orderOptions: OrderOptions, contactInfo: ContactInfo
        ) : this(
            city.id,
            route.places,
            estimate.getTariff(orderOptions).id,
            orderOptions,
            contactInfo
        )

        /**
         * Copying an order keeps its tariff string as the id. Only an EXPRESS order carries its
         * passenger, comment and delivery role into ContactInfo, and the role falls back to sender
         * when none is set. Other tariffs get a default ContactInfo.
         */
        constructor(order: Order) : this(
            order.cityId,
            order.route.places.toList(),
            order.options.tariff.tariff,
            order.options,
            if (order.options.tariff.tariff == "EXPRESS") {
                ContactInfo(
                    order.options.passenger,
                    order.options.comment.comment,
                    order.options.deliveryRole ?: Mode.I_AM_SENDER
                )
            } else {
                ContactInfo()
            }
        )
    }


    override fun getRequestBodyJson(input: In): String {
        // Current epoch time in milliseconds, sent as the template's creation time.
        val time = Date().time
        // Only EXPRESS templates send passenger name, phone and role, and the contact comment goes
        // in comment. Roles map to 1 for recipient and 2 for sender.
        val options =
            if (input.tariffId == "EXPRESS") input.orderOptions.toDto().copy(
                externalName = input.contactInfo.passenger?.name,
                externalPhone = input.contactInfo.passenger?.phone?.fullNumberOrEmpty(),
                comment = input.contactInfo.comment,
                externalRole = when (input.contactInfo.mode) {
                    Mode.I_AM_RECIPIENT -> 1
                    Mode.I_AM_SENDER -> 2
                }
            ) else input.orderOptions.toDto().copy(tariff = input.tariffId)


        // Id and name are sent empty. Places fill the route slots by index, so a route with three
        // places sends place4Payload and place5Payload as null, and any place after the fifth is
        // dropped.
        return gson.toJson(
            AddTemplateDto(
                id = "",
                cityId = input.cityId,
                created = time,
                options = options,
                name = "",
                route = AddTemplateDto.RouteDto(
                    place1Payload = input.places.getOrNull(0)?.payload,
                    place2Payload = input.places.getOrNull(1)?.payload,
                    place3Payload = input.places.getOrNull(2)?.payload,
                    place4Payload = input.places.getOrNull(3)?.payload,
                    place5Payload = input.places.getOrNull(4)?.payload,
                )
            )
        )
    }


    @Keep
    data class AddTemplateDto(
        val id: String,
        val name: String?,
        val cityId: Int,
        val created: Long,
        val options: CreateOrderRequest.OrderDto.OptionsDto,
        val route: RouteDto
    ) {
        @Keep
        data class RouteDto(
            val place1Payload: String?,
            val place2Payload: String?,
            val place3Payload: String?,
            val place4Payload: String?,
            val place5Payload: String?,
        )
    }
}
