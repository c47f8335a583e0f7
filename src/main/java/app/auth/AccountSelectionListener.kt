/*
 * Receives a Google account, wraps it in an AccountMapper of the same kind and hands that mapper
 * to the action channel of the view given at construction.
 */
package app.auth

import android.view.ViewGroup
import app.mvi.Channel2 as ActionChannel
import app.profile.UserProfileView
import googleauth.GoogleAccountResult
import googleauth.AccountListener
import ua.com.soltetec.components.auth.LoginView

class AccountSelectionListener(
    private val view: ViewGroup,
    private val kind: Int
) : AccountListener {
    override fun notifyAccount(account: GoogleAccountResult) {
        // Kind 0 needs a LoginView and any other kind a UserProfileView; the wrong view type
        // throws ClassCastException.
        when (kind) {
            0 -> ((view as LoginView).chanViewAction as ActionChannel<(Any) -> Any>).update(AccountMapper(account, 0))
            else -> ((view as UserProfileView).chanViewAction as ActionChannel<(Any) -> Any>).update(AccountMapper(account, 1))
        }
    }
}
