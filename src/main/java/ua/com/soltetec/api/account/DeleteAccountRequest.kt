/*
 * Deletes the client account with a DELETE request that sends an empty query parameter map and
 * accepts any response body.
 */
package ua.com.soltetec.api.account

import ua.com.soltetec.api.base.ApiRequestDelete

class DeleteAccountRequest : ApiRequestDelete<Unit, Any, Any>(
    path = "api/v1/client/account",
    dtoClass = Any::class
) {
    override fun getQueryParameters(input: Unit) = HashMap<String, String>()
}
