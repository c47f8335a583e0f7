/*
 * Asks the server to resend the email confirmation, posting an empty body and expecting no reply
 * data.
 */
package ua.com.soltetec.api.account.settings

import ua.com.soltetec.api.base.ApiRequestPost

class ResendConfirmEmailRequest : ApiRequestPost<Unit, Unit, Unit>("api/v1/client/account/email/resend-confirmation", Unit::class) {
  override fun getBody(input: Unit): Map<String, String> = emptyMap()
}
