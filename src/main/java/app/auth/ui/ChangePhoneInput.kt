package app.auth.ui

import ua.com.soltetec.models.Phone

/** SMS confirmation of a new phone while changing it; [timeout] is the resend delay. */
class ChangePhoneInput(val timeout: Long, val newPhone: Phone) : PhoneCodeState() {
    override fun getPhone(): Phone = newPhone

    override fun getResendDelay(): Long = timeout
}
