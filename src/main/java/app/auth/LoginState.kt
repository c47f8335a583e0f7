package app.auth

import ua.com.soltetec.models.Phone

/** What the login screen shows: the typed phone, progress, a phone error and the social buttons. */
data class LoginState(
    val phone: Phone = Phone.EMPTY,
    val isLoading: Boolean = false,
    val isPhoneError: Boolean = false,
    val isFacebookEnabled: Boolean = false,
    val isGoogleEnabled: Boolean = false,
)
