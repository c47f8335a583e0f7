/*
 * Phone-change variant of the confirmation input, with timeout and phone.
 */
package confirmphone

import ua.com.soltetec.models.Phone

data class ConfirmPhoneChanging(
        override val timeout: Long,
        override val phone: Phone
) : ConfirmPhoneInput() {
}
