package account

import android.content.SharedPreferences

/**
 * The account as earlier versions kept it in shared preferences. Once MainActivity has moved it
 * to the user channel, where the account is stored now, these keys are removed so that it is not
 * restored again on the next start.
 */
private val legacyAccountKeys = listOf(
    "account_phone", "account_country", "account_name", "account_email", "account_email_confirmed",
    "account_avatar", "account_rating", "facebook_token", "account_facebook_name", "account_id",
    "SESSION_ID", "account_balance"
)

fun SharedPreferences.saveAccount() {
    edit().apply { legacyAccountKeys.forEach { remove(it) } }.apply()
}
