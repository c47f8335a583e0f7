/*
 * Posts a new email to the account email endpoint as a single-field body; the reply maps to Unit.
 */
package ua.com.soltetec.api.account.settings

import ua.com.soltetec.api.base.ApiRequestPost

class ChangeEmailRequest : ApiRequestPost<ChangeEmailRequest.In, Unit, Unit>("api/v1/client/account/email", Unit::class) {

  data class In(
      val email: String = ""
  )

  override fun getBody(input: In): Map<String, String> = hashMapOf(
      "email" to input.email
  )
}
