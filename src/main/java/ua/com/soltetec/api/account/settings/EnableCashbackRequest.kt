/*
 * Posts an empty body to enable cashback and converts the reply DTO into Output, which says
 * whether cashback is enabled and carries an optional email.
 */
package ua.com.soltetec.api.account.settings

import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestPost

class EnableCashbackRequest : ApiRequestPost<Unit, EnableCashbackRequest.Output, EnableCashbackRequest.Dto>("api/v1/client/account/cashback", Dto::class) {

  @Keep
  data class Dto(
      val result: Boolean?,
      val email: String?
  ) {
    /**
     * A null result counts as not enabled.
     */
    fun toModel(): Output = Output(result ?: false, email)
  }

  data class Output(
      val enabled: Boolean,
      val email: String?
  )

  override fun fetchOutput(input: Unit, dto: Dto): Output = dto.toModel()

  override fun getBody(input: Unit): Map<String, String> = emptyMap()
}
