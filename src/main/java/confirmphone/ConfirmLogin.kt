/*
 * Login variant of the confirmation input, carrying timeout and phone.
 */
package confirmphone

import ua.com.soltetec.models.Phone

data class ConfirmLogin(
        override val timeout: Long,
        override val phone: Phone
) : ConfirmPhoneInput() {
}
