package app.core2

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginResult

/**
 * Result of a Facebook login started by [launcher]. A success hands the token and the current
 * profile to [listener]; while the SDK has no profile yet, a CurrentProfileTracker waits for it.
 * A cancelled or failed login emits nothing.
 */
internal class LoginCallback(
    private val listener: ActionOutputListener,
    private val launcher: FacebookLoginLauncher,
) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        val profile = Profile.getCurrentProfile()
        if (profile != null) {
            listener.emit(ProfileToken(result.accessToken.token, profile))
        } else {
            launcher.profileTracker = CurrentProfileTracker(listener, launcher)
        }
    }

    override fun onCancel() {}

    override fun onError(error: FacebookException) {}
}
