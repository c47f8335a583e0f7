/*
 * Binds one ContactInfo to a small callback whose type decides what happens to the invoke
 * argument. Types 0 to 6 pass the argument, together with the bound contact, to a
 * NewOrderComponent or ContactInfoComponent helper and return its result. Type 7, and any other
 * value, ignore the argument and wrap the contact in a delete or select history action.
 */
package app.neworder

import app.contactinfo.DeleteInfoFromHistoryAction
import app.contactinfo.SelectInfoFromHistoryAction
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoComponent
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.delivery.ContactInfo
import ua.com.soltetec.models.order.delivery.History

/**
 * The contact is fixed at construction, so each pairing of contact and operation needs its own
 * instance.
 */
class ContactInfoCallbacks(
    val contact: ContactInfo,
    val type: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when(type) {
            0 -> NewOrderComponent.withContact(p1 as OrderOptions, contact)
            1 -> ContactInfoComponent.keepContactInfo(contact, p1 as ContactInfo)
            2 -> ContactInfoComponent.returnSavedContact(contact, p1 as ContactInfo)
            3 -> ContactInfoComponent.ignoreNewContact(contact, p1 as ContactInfo)
            4 -> ContactInfoComponent.keepSelectedContact(contact, p1 as ContactInfo)
            5 -> ContactInfoComponent.removeContactFromHistory(contact, p1 as History)
            6 -> ContactInfoComponent.addContactToHistory(contact, p1 as History)
            7 -> DeleteInfoFromHistoryAction(contact)
            else -> SelectInfoFromHistoryAction(contact)
        }
    }
}
