/*
 * Login event carrying a GoogleAccount; AccountMapper returns it for every kind.
 */
package app.auth

import googleauth.GoogleAccount

data class OnGoogle(val account: GoogleAccount) : LoginEvent()
