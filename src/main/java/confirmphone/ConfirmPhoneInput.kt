package confirmphone

import ua.com.soltetec.models.Phone

/**
 * Input of one confirmation method's screen: the phone and how long to wait before a retry.
 */
sealed class ConfirmPhoneInput {
    abstract val timeout: Long
    abstract val phone: Phone
}
