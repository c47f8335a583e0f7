/*
 * Posts a phone confirmation code and, on success, turns the returned account DTO into a User
 * through createUser. Known server error strings are mapped to local codes before the base error
 * handling is used.
 */
package ua.com.soltetec.api.account.settings

import ua.com.soltetec.api.account.auth.AuthRequest
import ua.com.soltetec.api.base.ApiRequest
import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.models.User

class ConfirmPhoneRequest : ApiRequestPost<ConfirmPhoneRequest.In, User, AuthRequest.AccountDto>("api/v1/client/account/phone/confirm", AuthRequest.AccountDto::class) {

  companion object {
    const val INVALID_CODE = 1
    const val PHONE_TAKEN = 2
  }

  /**
   * INVALID_CODE and PHONE_TAKEN map to the constants above; any other string, null included, is
   * passed to super.
   */
  override fun processErrorCode(error: String?): ApiRequest.ErrorCode = when (error) {
    "INVALID_CODE" -> ApiRequest.ErrorCode(ConfirmPhoneRequest.INVALID_CODE)
    "PHONE_TAKEN" -> ApiRequest.ErrorCode(ConfirmPhoneRequest.PHONE_TAKEN)
    else -> super.processErrorCode(error)
  }

  data class In(
      val code: String = ""
  )

  override fun fetchOutput(input: In, dto: AuthRequest.AccountDto): User = dto.createUser()

  override fun getBody(input: In): Map<String, String> = hashMapOf(
      "code" to input.code
  )
}
