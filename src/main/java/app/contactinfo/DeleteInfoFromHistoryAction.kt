/*
 * Action carrying the history ContactInfo entry the user asked to delete.
 */
package app.contactinfo

import ua.com.soltetec.models.order.delivery.ContactInfo

internal data class DeleteInfoFromHistoryAction(val info: ContactInfo) : ContactInfoAction() {
    override fun toString() = "DeleteInfoFromHistory(info=$info)"
}
