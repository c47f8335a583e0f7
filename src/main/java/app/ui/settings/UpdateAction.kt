/*
 * An action that names a driver to update. It compares and hashes by driver alone, so two
 * instances for equal drivers count as the same action.
 */
package app.ui.settings

import ua.com.soltetec.models.BlacklistDriver

internal class UpdateAction(val driver: BlacklistDriver) : BlacklistAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateAction) return false
        if (driver != other.driver) return false
        return true
    }

    override fun hashCode(): Int = driver.hashCode()

    override fun toString(): String = "Update(driver=$driver)"
}
