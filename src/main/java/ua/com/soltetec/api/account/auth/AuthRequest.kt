/*
 * Sends the client sign-in request to the account auth endpoint and turns the reply into an auth
 * state with an optional user. The base class runs the exchange. getRequestBodyJson serializes an
 * In value through AuthRequestDto, the reply is parsed as AuthResponseDto, and fetchOutput maps it
 * to Out. processErrorCode translates server error strings. Most missing reply values get a
 * fallback, such as Call for the type, zero for limits and empty strings for text, while status
 * and user stay null when absent. AccountDto.createUser builds a User from an account object with
 * the same rules, and also fills the money balance and last refill details.
 */
package ua.com.soltetec.api.account.auth

import app.garrono.CountryLookup
import app.garrono.CurrencyLookup
import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequest
import ua.com.soltetec.api.base.ApiRequestPostData
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.City
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.User
import ua.com.soltetec.models.auth.AuthStatus
import ua.com.soltetec.models.auth.AuthType
import ua.com.soltetec.models.auth.toAuthType
import ua.com.soltetec.models.auth.toServerName

/**
 * The generic arguments give the input, output and raw reply types, and the reply class is handed
 * to the base class so it can parse the response into it.
 */
class AuthRequest : ApiRequestPostData<AuthRequest.In, AuthRequest.Out, AuthRequest.AuthResponseDto>(
    API,
    AuthRequest.AuthResponseDto::class
) {

    /**
     * All fields are optional. telegramBotUrl is never sent in the request body and is only used
     * when reading the reply type.
     */
    data class In(
        val phone: Phone? = null,
        val city: City? = null,
        val code: Int? = null,
        val type: AuthType? = null,
        val pushToken: String? = null,
        val telegramBotUrl: String? = null,
        val facebookToken: String? = null,
        val googleToken: String? = null
    )

    /**
     * limitSameMethod and limitOtherMethod are 0 when the server omits them. status is null for a
     * missing or unknown string, and user is null when no client is returned.
     */
    data class Out(
        val type: AuthType,
        val limitSameMethod: Long,
        val limitOtherMethod: Long,
        val status: AuthStatus?,
        val user: User?
    )

    @Keep
    data class AccountDto(
        val name: String? = null,
        val email: String? = null,
        val emailConfirmed: Boolean? = null,
        val avatar: String? = null,
        val phone: String? = null,
        val country: String? = null,
        val rating: Float = 0f,
        val analyticsId: String? = null,
        val facebookId: String? = null,
        val facebookName: String? = null,
        val appleId: String? = null,
        val appleName: String? = null,
        val googleId: String? = null,
        val googleName: String? = null,
        val cashback: Int? = null,
        val balance: Float = 0f,
        val balanceMoney: Float? = null,
        val bonuses: Float = 0f,
        val orderCount: Int = 0,
        val currency: String? = null,
        val lastRefillTransaction: LastRefillTransactionDto? = null,
        val lastPrivacyPolicyVersion: Int? = null
    ) {

        /**
         * Turned into a User.LastRefillTransaction only when amount is present.
         */
        data class LastRefillTransactionDto(
            val active: Boolean?,
            val amount: Double?,
            val error: String?
        )

        /**
         * Returns Phone.EMPTY only when both country and phone are null or empty. If just one is
         * present, the other is passed on as an empty string.
         */
        private fun fetchPhone(): Phone {
            if (country.isNullOrEmpty() && phone.isNullOrEmpty()) return Phone.EMPTY
            return Phone(CountryLookup.findCountry(country ?: ""), phone ?: "")
        }

        fun createUser(userId: String = "", uid: String = "", sessionId: String = ""): User {
            val accounts = User.SocialAccounts(
                facebookId ?: "",
                facebookName ?: "",
                appleId ?: "",
                appleName ?: "",
                googleId ?: "",
                googleName ?: ""
            )
            val userPhone = fetchPhone()
            // Code 1 means activated with orders and 2 means activated without orders. Null or any
            // other value, such as 0 or 3, counts as not activated.
            val cashbackStatus = when (cashback) {
                1 -> User.CashbackStatus.ActivatedWithOrders
                2 -> User.CashbackStatus.ActivatedWithoutOrders
                else -> User.CashbackStatus.NotActivated
            }
            val currencyCode = currency
            val userCurrency = if (currencyCode != null) CurrencyLookup.findCurrency(currencyCode) else Currency.DEFAULT
            val refill = lastRefillTransaction
            // If the refill block or its amount is missing, transaction is null. A missing active
            // flag becomes false, so {active: null, amount: 50.0} gives active false and amount
            // 50.0.
            val transaction = refill?.amount?.let { amount ->
                User.LastRefillTransaction(refill.active ?: false, amount, refill.error)
            }
            // Arguments are positional, so their order must follow the User constructor. Missing
            // text becomes empty, a missing emailConfirmed becomes false and a missing
            // balanceMoney becomes 0.
            return User(
                userId,
                name ?: "",
                email ?: "",
                emailConfirmed ?: false,
                avatar ?: "",
                userPhone,
                rating,
                analyticsId ?: "",
                accounts,
                uid,
                sessionId,
                cashbackStatus,
                balance,
                balanceMoney ?: 0f,
                bonuses,
                orderCount,
                userCurrency,
                transaction
            )
        }
    }

    /**
     * Request body shape. Every field may be null.
     */
    @Keep
    data class AuthRequestDto(
        val country: String?,
        val phone: String?,
        val code: Int?,
        val cityId: Int?,
        val type: String?,
        val pushToken: String?,
        val facebookToken: String?,
        val googleToken: String?
    )

    /**
     * Raw reply. The client part reuses ProceedRequest's client type.
     */
    @Keep
    data class AuthResponseDto(
        val type: String?,
        val limitSameMethod: Long?,
        val limitOtherMethod: Long?,
        val status: String?,
        val client: ProceedRequest.ProceedResponseDto.ClientDto?
    )

    /**
     * The Telegram bot URL from the input is passed into the type conversion. If the type is
     * missing or converts to null, Call is used.
     */
    override fun fetchOutput(input: In, dto: AuthResponseDto) = Out(
        type = dto.type?.toAuthType(input.telegramBotUrl) ?: AuthType.Call,
        limitSameMethod = dto.limitSameMethod ?: 0,
        limitOtherMethod = dto.limitOtherMethod ?: 0,
        status = dto.status?.toAuthStatus(),
        user = dto.client?.let {
            /**
             * The account may be null, so each value below has its own fallback. A client without
             * an account still yields a User with empty text and zero counts.
             */
            val acc = it.account

            val userId = it.userId ?: ""
            val name = acc?.name ?: ""
            val email = acc?.email ?: ""
            val isEmailConfirmed = acc?.emailConfirmed ?: false
            val avatar = acc?.avatar ?: ""
            val rating = acc?.rating ?: 0f
            val analyticsId = acc?.analyticsId ?: ""
            val accounts = User.SocialAccounts(
                facebookId = acc?.facebookId ?: "",
                facebookName = acc?.facebookName ?: "",
                appleId = acc?.appleId ?: "",
                appleName = acc?.appleName ?: "",
                googleId = acc?.googleId ?: "",
                googleName = acc?.googleName ?: ""
            )
            /**
             * A missing account, or one whose country and phone are both empty, gives Phone.EMPTY.
             */
            val phone = acc?.let { a -> fetchPhone(a.country, a.phone) } ?: Phone.EMPTY
            val uid = it.uid ?: ""
            val sessionId = it.sessionId ?: ""
            /**
             * Same code mapping as createUser.
             */
            val cashbackStatus = when (acc?.cashback) {
                1 -> User.CashbackStatus.ActivatedWithOrders
                2 -> User.CashbackStatus.ActivatedWithoutOrders
                else -> User.CashbackStatus.NotActivated
            }
            val balance = acc?.balance ?: 0f
            val bonuses = acc?.bonuses ?: 0f
            val orderCount = acc?.orderCount ?: 0
            /**
             * A null currency code falls back to Currency.DEFAULT. A non-null code is passed to
             * CurrencyLookup.findCurrency as it is.
             */
            val currency = acc?.currencyCode?.let { code ->
                CurrencyLookup.findCurrency(code)
            } ?: Currency.DEFAULT

            /**
             * Named arguments are used here. Unlike createUser, balanceMoney and the last refill
             * transaction are not passed.
             */
            User(
                id = userId,
                name = name,
                email = email,
                emailConfirmed = isEmailConfirmed,
                avatar = avatar,
                phone = phone,
                rating = rating,
                analyticsId = analyticsId,
                socialAccounts = accounts,
                uid = uid,
                sessionId = sessionId,
                cashbackStatus = cashbackStatus,
                balance = balance,
                bonuses = bonuses,
                orderCount = orderCount,
                currency = currency
            )
        }
    )

    /**
     * Same rule as AccountDto.fetchPhone, applied to values read from the reply's account object.
     */
    private fun fetchPhone(country: String?, phone: String?) =
        if (country.isNullOrEmpty() && phone.isNullOrEmpty()) Phone.EMPTY
        else Phone(CountryLookup.findCountry(country ?: ""), phone ?: "")

    /**
     * The country is sent as its code and the auth type under its server name. A blank number such
     * as "  " is sent as null instead of as text.
     */
    override fun getRequestBodyJson(input: In): String = gson.toJson(
        AuthRequestDto(
            country = input.phone?.country?.code,
            phone = input.phone?.number?.takeIf { it.isNotBlank() },
            code = input.code,
            cityId = input.city?.id,
            type = input.type?.toServerName(),
            pushToken = input.pushToken,
            facebookToken = input.facebookToken,
            googleToken = input.googleToken
        )
    )

    /**
     * The match is exact and case-sensitive, so "authorized" or an empty string gives null.
     */
    private fun String.toAuthStatus(): AuthStatus? = when (this) {
        "Requested" -> AuthStatus.REQUESTED
        "Error" -> AuthStatus.ERROR
        "Authorized" -> AuthStatus.AUTHORIZED
        else -> null
    }

    /**
     * Only the ACCOUNT_NOT_FOUND string gets its own code. Null and every other string go to the
     * base handling.
     */
    override fun processErrorCode(error: String?): ApiRequest.ErrorCode = when (error) {
        "ACCOUNT_NOT_FOUND" -> ApiRequest.ErrorCode(ACCOUNT_NOT_FOUND)
        else -> super.processErrorCode(error)
    }

    companion object {
        /**
         * Public so callers can compare the ErrorCode returned by processErrorCode against it.
         */
        const val ACCOUNT_NOT_FOUND = 1

        /**
         * Relative endpoint path handed to the base class constructor.
         */
        private const val API = "api/client/account/auth"
    }
}
