package auth

import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.auth.AuthType

/**
 * Input of the phone confirmation screen: the phone, the method to start with, the methods the
 * user may switch to and the timeouts of the current and the other methods.
 */
sealed class ConfirmPhoneInput(open val availableTypes: List<AuthType>) {
    abstract val phone: Phone
    abstract val type: AuthType
    abstract val currentMethodTimeout: Long
    abstract val otherMethodTimeout: Long
}
