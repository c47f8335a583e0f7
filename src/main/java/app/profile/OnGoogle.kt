/*
 * Profile event that carries a GoogleAccount, passed along as an AppEvent.
 */
package app.profile

import googleauth.GoogleAccount

data class OnGoogle(
    val account: GoogleAccount
): AppEvent()
