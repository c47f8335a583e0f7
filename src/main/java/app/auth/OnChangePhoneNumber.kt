/*
 * Login event that carries a new phone number as a string.
 */
package app.auth

data class OnChangePhoneNumber(val number: String) : LoginEvent()
