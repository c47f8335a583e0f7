/*
 * Deletes an order history entry by id with a DELETE request that returns no data.
 */
package ua.com.soltetec.api.order

import ua.com.soltetec.api.base.ApiRequestDelete

class DeleteOrderRequest :
    ApiRequestDelete<DeleteOrderRequest.Input, Unit, Unit>(
        "api/v1/client/history/%s",
        Unit::class
    ) {

    private lateinit var finalPath: String

    override fun overridePath(): String = finalPath

    /**
     * Only builds the path, with no query parameters: id "a1" gives "api/v1/client/history/a1".
     */
    override fun getQueryParameters(input: Input): Map<String, String> {
        finalPath = String.format(path, input.id)
        return hashMapOf()
    }

    data class Input(val id: String)
}
