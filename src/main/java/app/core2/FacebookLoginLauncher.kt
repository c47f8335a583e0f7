package app.core2

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.login.LoginManager

/**
 * Registers a login callback with the callback manager, so onActivityResult2 can route results
 * back to it.
 */
internal class FacebookLoginLauncher(listener: ActionOutputListener) {

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    var profileTracker: CurrentProfileTracker? = null

    init {
        val callback = LoginCallback(listener = listener, launcher = this)
        LoginManager.getInstance().registerCallback(callbackManager, callback)
    }

    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        // An unknown request code is ignored.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * Starts the Facebook login with read permissions only; a failure to start FacebookActivity
         * is reported to the callback and thrown.
         */
        fun logIn(activity: Activity) {
            LoginManager.getInstance().logIn(activity, listOf("public_profile"))
        }

        /**
         * Clears the stored access token, authentication token and profile, and turns off express
         * login.
         */
        fun clearExpressLogin() {
            LoginManager.getInstance().logOut()
        }

    }

}
