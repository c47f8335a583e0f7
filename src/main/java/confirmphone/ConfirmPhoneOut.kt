/*
 * Confirmation result carrying an optional user, which is null by default.
 */
package confirmphone

import ua.com.soltetec.models.User

data class ConfirmPhoneOut(val user: User? = null) {
    override fun toString(): String = "Out(user=$user)"
}
