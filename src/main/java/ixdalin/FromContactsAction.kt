/*
 * View action carrying a name and phone number, labelled FromContacts.
 */
package ixdalin

data class FromContactsAction(
    val name: String,
    val phoneNumber: String
) : ViewAction() {

    override fun toString(): String = "FromContacts(name=$name, phoneNumber=$phoneNumber)"
}
