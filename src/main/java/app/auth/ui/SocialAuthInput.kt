package app.auth.ui

import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.auth.SocialNetworkUser

/** SMS confirmation of the phone that a social network account is attached to. */
class SocialAuthInput(
    val timeout: Long,
    private val phone: Phone,
    val socialUser: SocialNetworkUser
) : PhoneCodeState() {
    override fun getPhone(): Phone = phone

    override fun getResendDelay(): Long = timeout
}
