/*
 * Carries a new phone number string as a phone-screen action, printed under the
 * OnChangePhoneNumber label.
 */
package app.auth.phone

data class ChangePhoneNumberAction(val number: String) : RequestPhoneAction() {
    override fun toString(): String = "OnChangePhoneNumber(number=$number)"
}
