/*
 * An action that names a driver to remove from the blacklist. Equality and hash depend only on the
 * driver, so two instances for equal drivers match.
 */
package app.ui.settings

import ua.com.soltetec.models.BlacklistDriver

internal class RemoveAction(val driver: BlacklistDriver) : BlacklistAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoveAction) return false
        if (driver != other.driver) return false
        return true
    }

    override fun hashCode(): Int = driver.hashCode()

    override fun toString(): String = "Remove(driver=$driver)"
}
