package app.profile

import app.auth.GoogleAccount

/**
 * Event carrying the GoogleAccount, compared by value through the data class.
 */
data class OnGoogle(
    val account: GoogleAccount
): AppEvent()
