/*
 * Deletes one saved address by putting its UUID into the URL path.
 */
package ua.com.soltetec.api.places.address

import ua.com.soltetec.api.base.ApiRequestDelete

class DeleteMyAddressRequest : ApiRequestDelete<DeleteMyAddressRequest.In, Unit, Unit>(
    path = "api/v1/client/places/favorites/%s",
    dtoClass = Unit::class
) {

    data class In(
        val favUUID: String = ""
    )

    private lateinit var finalPath : String

    /**
     * This must run before overridePath, which reads the lateinit finalPath and would throw if it
     * were unset. For example, the UUID "abc" gives api/v1/client/places/favorites/abc.
     */
    override fun getQueryParameters(input: In): Map<String, String> {
        finalPath = path.format(input.favUUID)
        return emptyMap()
    }

    override fun overridePath(): String {
        return finalPath
    }

}
