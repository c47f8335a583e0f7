/*
 * Holds a confirmation code as an action. Equality and hash depend only on the code, so two
 * instances with equal codes compare equal.
 */
package app.auth.ui

import ua.com.soltetec.models.ConfirmationCode

class OnUpdateCode(val code: ConfirmationCode) : ConfirmAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnUpdateCode) return false

        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String {
        return "OnUpdateCode(code=$code)"
    }
}
