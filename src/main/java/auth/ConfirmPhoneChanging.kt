/*
 * Input for confirming a changed phone. Its type is limited to AuthType.Sms, and omitted timeouts
 * take defaults, the other-method timeout being zero.
 */
package auth

import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.auth.AuthStatus
import ua.com.soltetec.models.auth.AuthType

data class ConfirmPhoneChanging(
        override val phone: Phone,
        val status: AuthStatus,
        override val type: AuthType.Sms,
        override val availableTypes: List<AuthType>,
        override val currentMethodTimeout: Long = 59988L,
        override val otherMethodTimeout: Long = 0L
) : ConfirmPhoneInput(availableTypes)
