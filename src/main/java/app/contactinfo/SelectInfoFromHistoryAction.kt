/*
 * Action carrying a history ContactInfo entry the user chose to select.
 */
package app.contactinfo

import ua.com.soltetec.models.order.delivery.ContactInfo

internal data class SelectInfoFromHistoryAction(val info: ContactInfo) : ContactInfoAction() {
    override fun toString() = "SelectInfoFromHistory(info=$info)"
}
