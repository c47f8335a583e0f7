/*
 * Logs the client out with a POST request whose body is an empty map and whose response can be of
 * any type.
 */
package ua.com.soltetec.api.account

import ua.com.soltetec.api.base.ApiRequestPost

class LogoutRequest : ApiRequestPost<Unit, Any, Any>(
    path = "api/v1/client/account/logout",
    dtoClass = Any::class
) {
    override fun getBody(input: Unit) = HashMap<String, String>()
}
