/*
 * Posts an email in a single email field to the account email endpoint; the reply maps to Unit.
 */
package ua.com.soltetec.api.account.settings

import ua.com.soltetec.api.base.ApiRequestPost

class ConfirmEmailRequest : ApiRequestPost<ConfirmEmailRequest.In, Unit, Unit>("api/v1/client/account/email", Unit::class) {

  data class In(
      val email: String = ""
  )

  override fun getBody(input: In): Map<String, String> = hashMapOf(
      "email" to input.email
  )
}
