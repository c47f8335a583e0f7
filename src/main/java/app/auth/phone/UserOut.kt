package app.auth.phone

import ua.com.soltetec.models.User

/**
 * Output wrapper for a user, which may be null, printed under the Out label.
 */
data class UserOut(val user: User?) {
    override fun toString(): String = "Out(user=$user)"
}
