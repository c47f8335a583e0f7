/*
 * Confirmation input carrying a timeout and a phone, plus a social network user.
 */
package confirmphone

import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.auth.SocialNetworkUser

data class ConfirmPhoneAttaching(
        override val timeout: Long,
        override val phone: Phone,
        val socialNetworkUser: SocialNetworkUser
) : ConfirmPhoneInput() {
}
