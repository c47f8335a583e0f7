/*
 * Action that carries a new phone number as the entered string.
 */
package app.contactinfo

internal data class ChangePhoneNumberAction(val number: String) : ContactInfoAction() {
    override fun toString() = "OnChangePhoneNumber(number=$number)"
}
