/*
 * Input for confirming a phone at login, with the status, the chosen and available auth types, and
 * timeouts for the current and other methods.
 */
package auth

import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.auth.AuthStatus
import ua.com.soltetec.models.auth.AuthType

data class ConfirmPhoneLogin(
        override val phone: Phone,
        val status: AuthStatus,
        override val type: AuthType,
        override val availableTypes: ArrayList<AuthType>,
        override val currentMethodTimeout: Long,
        override val otherMethodTimeout: Long
) : ConfirmPhoneInput(availableTypes)
