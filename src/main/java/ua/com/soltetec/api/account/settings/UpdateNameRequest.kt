/*
 * Posts a new name to the account name endpoint and, when a user is given, adds a bearer
 * Authorization header built from that user's session id.
 */
package ua.com.soltetec.api.account.settings

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.models.User

class UpdateNameRequest : ApiRequestPost<UpdateNameRequest.In, Unit, Unit>("api/v1/client/account/name", Unit::class) {

  data class In(
      val user: User? = null,
      val name: String
  )

  override fun getBody(input: In): Map<String, String> = hashMapOf(
      "name" to input.name
  )

  /**
   * With a null user no header is added here.
   */
  override fun getHeaders(input: In): Map<String, String> = input.user?.run { hashMapOf("Authorization" to "Bearer $sessionId") } ?: hashMapOf()
}
