package app.auth.ui

import ua.com.soltetec.models.Phone

/** SMS confirmation of the phone that logs in; [timeout] is the resend delay. */
class ProceedInput(val timeout: Long, private val phone: Phone) : PhoneCodeState() {
    override fun getPhone(): Phone = phone

    override fun getResendDelay(): Long = timeout
}
