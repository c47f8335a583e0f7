package googleauth

import android.app.Activity

/**
 * Signs in to and out of the store's account service with the server's web client id.
 */
interface AccountProvider {
    fun signIn(activity: Activity, webClientId: String, listener: AccountListener)

    fun signOut(activity: Activity, webClientId: String)
}
