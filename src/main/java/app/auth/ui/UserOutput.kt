/*
 * Wraps a user that may be null. Equality compares the wrapped users, and a null user hashes to 0,
 * so two empty outputs are equal.
 */
package app.auth.ui

import ua.com.soltetec.models.User

class UserOutput(val user: User?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserOutput) return false

        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        return user?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Out(user=$user)"
    }
}
