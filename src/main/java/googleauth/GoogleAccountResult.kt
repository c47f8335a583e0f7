/*
 * Wraps a signed-in Google account as a GoogleAccount for listeners.
 */
package googleauth

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class GoogleAccountResult(client: GoogleSignInAccount) : GoogleAccount() {
    val account: GoogleSignInAccount = client
}
