/*
 * Describes a request on the client history path with one query parameter, city, taken from
 * Input's cityId, so 7 gives city=7; output stays untyped Any.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestDelete

class DeleteTripsRequest : ApiRequestDelete<DeleteTripsRequest.Input, Any, Any>(
    path = "api/v1/client/history",
    dtoClass = Any::class
) {

    override fun getQueryParameters(input: Input): Map<String, String> {
        val params = HashMap<String, String>()
        params.put("city", input.cityId.toString())
        return params
    }

    data class Input(val cityId: Int)

}
