/*
 * Runs Google sign-in through an activity result. signIn stores the listener and starts the
 * sign-in intent under RC_GOOGLE_AUTH, asking for an ID token for the given web client id.
 * onActivityResult must be called with that same request code; it reads the account and notifies
 * the listener. signOut builds the same options to get a client and signs that client out.
 */
package googleauth

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

class GoogleAuthHelper : AccountProvider {

    private var listener: AccountListener? = null

    fun onActivityResult(requestCode: Int, data: Intent?) {
        // Other request codes and missing data are ignored, and the listener stays in place.
        if (requestCode == RC_GOOGLE_AUTH) {
            if (data != null) {
                try {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    val account = task.getResult(ApiException::class.java)!!
                    listener?.notifyAccount(GoogleAccountResult(account))
                } catch (e: ApiException) {
                    // Failures are only logged, and the listener gets no callback.
                    if (listener != null) {
                        Log.e("ua.com.soltetec.client", "GoogleAuth onFailure: " + e.message, e)
                    }
                }
                // The listener is cleared after success or failure, so a later result cannot reach
                // it.
                listener = null
            }
        }
    }

    override fun signIn(activity: Activity, webClientId: String, listener: AccountListener) {
        this.listener = listener
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
        activity.startActivityForResult(mGoogleSignInClient.signInIntent, RC_GOOGLE_AUTH)
    }

    override fun signOut(activity: Activity, webClientId: String) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
        mGoogleSignInClient.signOut()
    }

    /**
     * Google sign-in needs no registration with the activity: its results come in through
     * onActivityResult, which the host forwards.
     */
    fun addListener(activity: Activity) {}

    /** Counterpart of addListener; there is nothing to release. */
    fun removeListener(activity: Activity) {}

    companion object {
        const val RC_GOOGLE_AUTH = 641
    }
}
