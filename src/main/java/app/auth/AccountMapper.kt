/*
 * Turns a Google account into an event-mapping function: whatever event it receives, it returns an
 * OnGoogle event for that account.
 */
package app.auth

import app.profile.AppEvent
import googleauth.GoogleAccountResult
import googleauth.GoogleAccount

class AccountMapper(
    account: GoogleAccountResult,
    private val kind: Int
) : (Any) -> Any {

    private val account: GoogleAccount = account

    override fun invoke(event: Any): Any { when (kind) {
        0 -> {
            // The cast throws ClassCastException unless kind 0 gets a LoginEvent; other kinds need
            // an AppEvent.
            event as LoginEvent
            return OnGoogle(account)
        }

        else -> {
            event as AppEvent
            return app.auth.OnGoogle(account)
        }
    }
    }
}
