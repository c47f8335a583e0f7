/*
 * Action carrying a contact's name and phone number, built by ResultMapper for kind 0.
 */
package app.contactinfo

internal data class SelectContactAction(val name: String, val phoneNumber: String) : ContactInfoAction() {
    override fun toString() = "SelectContactFromContacts(name=$name, phoneNumber=$phoneNumber)"
}
