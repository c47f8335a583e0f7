/*
 * View action carrying the phone number text as currently entered.
 */
package ixdalin

data class OnChangePhoneNumberAction(val number: String) : ViewAction() {

    override fun toString(): String = "OnChangePhoneNumber(number=$number)"
}
