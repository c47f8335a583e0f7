/*
 * Models the available sign-in methods; only Telegram carries data, the bot id it needs.
 */
package ua.com.soltetec.models.auth

sealed class AuthType {

    data object Sms : AuthType()

    data object Call : AuthType()

    data class Telegram(
        val botId: String
    ) : AuthType()

    data object Apple : AuthType()

    data object Email : AuthType()

    data object Facebook : AuthType()

    data object Google : AuthType()

}
