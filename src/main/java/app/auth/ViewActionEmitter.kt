/*
 * Forwards a ProfileToken from an ActionOutputListener to a view as a Facebook event: kind 0 sends
 * a lambda producing the auth OnFacebook to a LoginView's channel; other kinds send the profile
 * OnFacebook to a UserProfileView's eventSink.
 */
package app.auth

import android.view.ViewGroup
import app.core2.ActionOutputListener
import app.core2.ProfileToken
import app.mvi.Channel2 as ActionChannel
import app.auth.OnFacebook
import app.profile.UserProfileView
import ua.com.soltetec.components.auth.LoginView

class ViewActionEmitter(
    private val view: ViewGroup,
    private val kind: Int
) : ActionOutputListener {
    override fun emit(token: ProfileToken) {
        when (kind) {
            0 -> ((view as LoginView).chanViewAction as ActionChannel<Any>).update { OnFacebook(token) }
            else -> (view as UserProfileView).eventSink.invoke(app.profile.OnFacebook(token))
        }
    }
}
