package ua.com.soltetec.models

import ua.com.soltetec.countrydata.Currency

/**
 * Every field has a default, so User() builds a blank user; uid and sessionId are the only var
 * fields, and since data-class equality covers them, changing them changes equals and hashCode.
 */
data class User(
    val id: String = "",
    val name: String = "",
    val email: String = "",
    val emailConfirmed: Boolean = false,
    val avatar: String = "",
    val phone: Phone = Phone.EMPTY,
    val rating: Float = 0.0f,
    val analyticsId: String = "",
    val socialAccounts: SocialAccounts = SocialAccounts(),
    var uid: String = "",
    var sessionId: String = "",
    val cashbackStatus: CashbackStatus = CashbackStatus.NotActivated,
    val balance: Float = 0.0f,
    val balanceMoney: Float = 0.0f,
    val bonuses: Float = 0.0f,
    val orderCount: Int = 0,
    val currency: Currency = Currency(),
    val lastRefillTransaction: LastRefillTransaction? = null
) {
    /**
     * An empty id means that provider is not linked; the name fields are never checked.
     */
    data class SocialAccounts(
        val facebookId: String = "",
        val facebookName: String = "",
        val appleId: String = "",
        val appleName: String = "",
        val googleId: String = "",
        val googleName: String = "")
    {
        fun isFacebookAttached() = facebookId.isNotEmpty()

        fun isAppleAttached() = appleId.isNotEmpty()

        fun isGoogleAttached() = googleId.isNotEmpty()
    }

    enum class CashbackStatus {
        NotActivated,
        ActivatedWithoutOrders,
        ActivatedWithOrders
    }

    data class LastRefillTransaction(
        val active: Boolean,
        val amount: Double,
        val error: String?
    )

    /**
     * Rests only on sessionId, so the defaults and EMPTY count as unauthorized.
     */
    fun isAuthorized(): Boolean = sessionId.isNotEmpty()

    /**
     * An authorized user with a blank name returns false.
     */
    fun isAuthorizedAndWithName(): Boolean = sessionId.isNotEmpty() && name.isNotEmpty()

    companion object {
        /**
         * Shared instance of all defaults; assigning its var fields changes it for every holder.
         */
        val EMPTY = User()
    }
}
