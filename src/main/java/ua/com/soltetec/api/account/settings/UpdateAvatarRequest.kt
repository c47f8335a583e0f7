/*
 * Posts the chosen avatar id under the avatar field to the account avatar endpoint; the reply maps
 * to Unit.
 */
package ua.com.soltetec.api.account.settings

import ua.com.soltetec.api.base.ApiRequestPost

class UpdateAvatarRequest : ApiRequestPost<UpdateAvatarRequest.In, Unit, Unit>("api/v1/client/account/avatar", Unit::class) {

  data class In(
      val avatarId: String
  )

  override fun getBody(input: In): Map<String, String> = hashMapOf(
      "avatar" to input.avatarId
  )
}
