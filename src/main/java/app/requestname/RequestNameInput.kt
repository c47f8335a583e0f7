/*
 * Carries the User given to RequestNameScreen, and toString prints it as In(user=...).
 */
package app.requestname

import ua.com.soltetec.models.User

data class RequestNameInput(val user: User) {
    override fun toString(): String = "In(user=$user)"
}
