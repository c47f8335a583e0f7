/*
 * Maps sign-in methods to and from server names.
 */
@file:JvmName("AuthTypeKt")

package ua.com.soltetec.models.auth

/**
 * Exhaustive over the sealed class, so a new AuthType won't compile until it is named here.
 */
fun AuthType.toServerName(): String =
    when (this) {
        is AuthType.Sms -> "Sms"
        is AuthType.Call -> "Call"
        is AuthType.Telegram -> "Telegram"
        is AuthType.Email -> "Email"
        is AuthType.Facebook -> "Facebook"
        is AuthType.Apple -> "Apple"
        is AuthType.Google -> "Google"
    }

/**
 * Case-sensitive inverse of toServerName; unknown names give null, as does Telegram without a
 * link.
 */
fun String.toAuthType(telegramLink: String? = null): AuthType? =
    when (this) {
        "Sms" -> AuthType.Sms
        "Call" -> AuthType.Call
        "Telegram" -> telegramLink?.let { AuthType.Telegram(telegramLink) }
        "Email" -> AuthType.Email
        "Facebook" -> AuthType.Facebook
        "Apple" -> AuthType.Apple
        "Google" -> AuthType.Google
        else -> null
    }
