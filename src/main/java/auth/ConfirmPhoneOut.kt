/*
 * Result of phone confirmation; the user is nullable, and toString labels it Out.
 */
package auth

import ua.com.soltetec.models.User

data class ConfirmPhoneOut(val user: User?) {

    override fun toString(): String = "Out(user=$user)"
}
