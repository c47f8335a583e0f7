/*
 * Posts a phone number, split into its country code and number fields, to the account phone
 * endpoint; the reply maps to Unit.
 */
package ua.com.soltetec.api.account.settings

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.models.Phone

class ChangePhoneRequest : ApiRequestPost<ChangePhoneRequest.In, Unit, Unit>("api/v1/client/account/phone", Unit::class) {

  data class In(
      val phone: Phone
  )

  override fun getBody(input: In): Map<String, String> = hashMapOf(
      "country" to input.phone.country.code,
      "phone" to input.phone.number
  )
}
