/*
 * Sends the auth "proceed" call and turns the server reply into an auth status, auth type and
 * optional user. getRequestBodyJson maps the caller's In into ProceedRequestDto and serializes it
 * with gson. The endpoint path and the ProceedResponseDto class go to ApiRequestPostData, and
 * fetchOutput maps that DTO into Out. Missing or unknown response values are replaced with fixed
 * defaults rather than failing.
 */
package ua.com.soltetec.api.account.auth

import app.garrono.CountryLookup
import app.garrono.CurrencyLookup
import androidx.annotation.Keep
import java.util.Date
import ua.com.soltetec.api.base.ApiRequestPostData
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.City
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.User
import ua.com.soltetec.models.auth.AuthStatus
import ua.com.soltetec.models.auth.AuthType
import ua.com.soltetec.models.auth.SocialNetworkUser
import ua.com.soltetec.models.auth.toAuthType
import ua.com.soltetec.models.auth.toServerName

/**
 * The path is relative, and the response class given here is the DTO type that fetchOutput
 * receives.
 */
class ProceedRequest : ApiRequestPostData<ProceedRequest.In, ProceedRequest.Out, ProceedRequest.ProceedResponseDto>(
    "api/client/account/auth/proceed",
    ProceedResponseDto::class
) {

    companion object {
        const val INVALID_PHONE_OR_CODE = 1
    }

    /**
     * telegramBotUrl is never sent to the server; it is only passed to toAuthType when the reply
     * is mapped. socialNetworkUser has no default, so callers must pass it, even as null.
     */
    data class In(val phone: Phone,
                  val city: City? = null,
                  val code: Int? = null,
                  val type: AuthType? = null,
                  val pushToken: String? = null,
                  val telegramBotUrl: String? = null,
                  val socialNetworkUser: SocialNetworkUser?)

    data class Out(val status: AuthStatus,
                   val type: AuthType,
                   val user: User?)

    @Keep
    data class ProceedRequestDto(val country: String,
                                 val phone: String,
                                 val code: Int?,
                                 val cityId: Int?,
                                 val type: String?,
                                 val pushToken: String?,
                                 val facebookToken: String?,
                                 val googleToken: String?)

    /**
     * Every field is nullable, so a partial reply still parses. orderId is not read by
     * fetchOutput.
     */
    @Keep
    data class ProceedResponseDto(val status: String?,
                                  val type: String?,
                                  val client: ClientDto?,
                                  val orderId: Long?) {

        @Keep
        data class ClientDto(val userId: String?,
                             val uid: String?,
                             val qr: String?,
                             val sessionId: String?,
                             val analyticsId: String?,
                             val hasSearchHistory: Boolean?,
                             val isNew: Boolean?,
                             val account: AccountDto?) {

            /**
             * Only some of these fields reach User. balanceMoney, inviteCode, getTripReport and
             * lastRefillTransaction are not read in this class.
             */
            @Keep
            data class AccountDto(val analyticsId: String?,
                                  val inviteCode: String?,
                                  val currencyCode: String?,
                                  val country: String?,
                                  val phone: String?,
                                  val name: String?,
                                  val email: String?,
                                  val emailConfirmed: Boolean?,
                                  val avatar: String?,
                                  val balance: Float?,
                                  val bonuses: Float?,
                                  val balanceMoney: Float?,
                                  val rating: Float?,
                                  val orderCount: Int?,
                                  val getTripReport: Boolean?,
                                  val facebookId: String?,
                                  val facebookName: String?,
                                  val appleId: String?,
                                  val appleName: String?,
                                  val googleId: String?,
                                  val googleName: String?,
                                  val lastRefillTransaction: LastRefillTransactionDto?,
                                  val cashback: Int?) {

               @Keep
               data class LastRefillTransactionDto(val active: Boolean?,
                                                   val created: Date?,
                                                   val amount: Float?,
                                                   val error: String?,
                                                   val currency: String?)
            }
        }
    }

    override fun getRequestBodyJson(input: In): String {
        // The two social tokens are chosen by type, so at most one of them is non-null. A Facebook
        // user fills facebookToken, a Google user fills googleToken, and any other type or a null
        // user leaves both null. The country is sent as its code, apart from the number.
        return gson.toJson(ProceedRequestDto(
            input.phone.country.code,
            input.phone.number,
            input.code,
            input.city?.id,
            input.type?.toServerName(),
            input.pushToken,
            input.socialNetworkUser?.takeIf { it.type == SocialNetworkUser.Type.FACEBOOK }?.token,
            input.socialNetworkUser?.takeIf { it.type == SocialNetworkUser.Type.GOOGLE }?.token
        ))
    }

    override fun fetchOutput(input: In, dto: ProceedResponseDto): Out {
        // The status match is exact and case-sensitive, so "authorized" or an absent status both
        // become ERROR.
        val status = dto.status?.toAuthStatus() ?: AuthStatus.ERROR
        // An absent type falls back to AuthType.Call, and the bot URL from the input is used when
        // a type is present.
        val type = dto.type?.let { it.toAuthType(input.telegramBotUrl) } ?: AuthType.Call
        // user is null only when client is absent. Every missing client or account field becomes
        // an empty string, false or 0. An absent currency code, or one that CurrencyLookup cannot
        // find, gives Currency.DEFAULT.
        val user = dto.client?.let { client ->
            User(
                client.userId ?: "",
                client.account?.name ?: "",
                client.account?.email ?: "",
                client.account?.emailConfirmed ?: false,
                client.account?.avatar ?: "",
                fetchPhone(client.account?.country, client.account?.phone),
                client.account?.rating ?: 0.0f,
                client.account?.analyticsId ?: "",
                User.SocialAccounts(
                    client.account?.facebookId ?: "",
                    client.account?.facebookName ?: "",
                    client.account?.appleId ?: "",
                    client.account?.appleName ?: "",
                    client.account?.googleId ?: "",
                    client.account?.googleName ?: ""
                ),
                client.uid ?: "",
                client.sessionId ?: "",
                when (client.account?.cashback) {
                    // cashback 1 and 2 map to the activated states. A null or any other number,
                    // for example 0 or 3, gives NotActivated.
                    1 -> User.CashbackStatus.ActivatedWithOrders
                    2 -> User.CashbackStatus.ActivatedWithoutOrders
                    else -> User.CashbackStatus.NotActivated
                },
                client.account?.balance ?: 0.0f,
                0.0f,
                client.account?.bonuses ?: 0.0f,
                client.account?.orderCount ?: 0,
                (client.account?.currencyCode?.let { CurrencyLookup.findCurrency(it) ?: Currency.DEFAULT } ?: Currency.DEFAULT)
            )
        }
        // Out is returned even when status is ERROR, so callers must check status before trusting
        // user.
        return Out(status, type, user)
    }

    /**
     * Phone.EMPTY is returned only when both parts are null or empty. If only the number is
     * present, the country is looked up with "".
     */
    private fun fetchPhone(countryCode: String?, number: String?): Phone {
        return if (countryCode.isNullOrEmpty() && number.isNullOrEmpty()) Phone.EMPTY
               else Phone(CountryLookup.findCountry(countryCode ?: ""), number ?: "")
    }

    /**
     * Returns null for any other text, which fetchOutput turns into ERROR.
     */
    private fun String.toAuthStatus(): AuthStatus? {
        return when (this) {
            "Requested" -> AuthStatus.REQUESTED
            "Authorized" -> AuthStatus.AUTHORIZED
            "Error" -> AuthStatus.ERROR
            else -> null
        }
    }

    /**
     * Flags this call to the base class as a long request.
     */
    override fun isLongRequest(): Boolean {
        return true
    }
}
