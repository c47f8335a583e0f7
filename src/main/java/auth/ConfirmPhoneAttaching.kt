/*
 * Input for confirming a phone that is being attached to a social network user. It carries the
 * phone, status, chosen and available auth types, both timeouts and that user.
 */
package auth

import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.auth.AuthStatus
import ua.com.soltetec.models.auth.AuthType
import ua.com.soltetec.models.auth.SocialNetworkUser

data class ConfirmPhoneAttaching(
        override val phone: Phone,
        val status: AuthStatus,
        override val type: AuthType,
        override val availableTypes: ArrayList<AuthType>,
        override val currentMethodTimeout: Long,
        override val otherMethodTimeout: Long,
        val socialNetworkUser: SocialNetworkUser
) : ConfirmPhoneInput(availableTypes)
