/*
 * Turns Facebook and Google sign-in results into one SocialNetworkUser record holding provider,
 * token, display name and photo. The Facebook path reads a ProfileToken. When its profile has no
 * picture URI, it builds a Graph API picture URL signed with whichever token is available. The
 * Google paths read the account's display name and photo URL. One stores the user into a
 * caller-supplied reference cell, and the other returns it directly when an id token exists. Both
 * Google factories cast the account to GoogleAccountResult, so any other GoogleAccount type makes
 * them throw ClassCastException.
 */
package ua.com.soltetec.models.auth

import kotlin.jvm.internal.Ref
import android.net.Uri
import android.util.Log

import com.facebook.internal.ServerProtocol
import com.facebook.internal.Utility
import com.facebook.internal.Validate

import com.facebook.AccessToken

import app.core2.ProfileToken

import java.util.Locale

import com.facebook.FacebookSdk

import googleauth.GoogleAccount

import googleauth.GoogleAccountResult

/**
 * Holds a signed-in social user; photo is null when no picture is known.
 */
data class SocialNetworkUser(
    val type: Type,
    val token: String,
    val name: String,
    val photo: Uri?
) {
    enum class Type {
        FACEBOOK, GOOGLE
    }

    companion object {
        /**
         * Returns null for an empty token; otherwise name and photo come from the optional
         * profile, giving an empty name and a null photo when it is absent.
         */
        fun fromFacebookOut(account: ProfileToken) = if (account.token.isNotEmpty()) {
            SocialNetworkUser(
                Type.FACEBOOK,
                account.token,
                buildString {
                    account.profile?.let {
                        it.firstName?.let { name -> append(name) }
                        it.lastName?.let { surname ->
                            if (isNotEmpty()) append(" ")
                            append(surname)
                        }
                    }
                },
                account.profile?.let { profile ->
                    // Without a picture on the profile, the Graph API picture URL is built instead
                    profile.pictureUri ?: run {
                        // An inactive current token gives an empty string, so the
                        // application-token branch below is tried instead.
                        val accessToken = if (AccessToken.isCurrentAccessTokenActive()) {
                            AccessToken.getCurrentAccessToken()?.token
                        } else {
                            ""
                        }
                        val userId = profile.id
                        Validate.notNullOrEmpty(userId, "userId")
                        // Both sizes are always 512, so the height and width parameters below are
                        // always added.
                        val width = maxOf(512, 0)
                        val height = maxOf(512, 0)
                        require(width != 0 || height != 0) { "Either width or height must be greater than 0" }
                        val builder = Uri.parse(ServerProtocol.getGraphUrlBase()).buildUpon()
                            .path(String.format(Locale.US, "%s/%s/picture", FacebookSdk.getGraphApiVersion(), userId))
                        if (height != 0) {
                            builder.appendQueryParameter("height", height.toString())
                        }
                        if (width != 0) {
                            builder.appendQueryParameter("width", width.toString())
                        }
                        builder.appendQueryParameter("migration_overrides", "{october_2012:true}")
                        // Prefers the user's token, then the application id and client token
                        // joined by a pipe, and otherwise sends no token and only logs.
                        if (!Utility.isNullOrEmpty(accessToken)) {
                            builder.appendQueryParameter("access_token", accessToken)
                        } else if (!Utility.isNullOrEmpty(FacebookSdk.getClientToken()) &&
                            !Utility.isNullOrEmpty(FacebookSdk.getApplicationId())
                        ) {
                            builder.appendQueryParameter(
                                "access_token",
                                FacebookSdk.getApplicationId() + "|" + FacebookSdk.getClientToken()
                            )
                        } else {
                            Log.d(
                                "ImageRequest",
                                "Needs access token to fetch profile picture. Without an access token a default silhoutte picture is returned"
                            )
                        }
                        builder.build()
                    }
                }
            )
        } else null

        /** Keeps in [result] the Google user of [account] signed in with the id [token]. */
        @JvmStatic
        fun onGoogleSignInResult(result: Ref.ObjectRef<*>, account: GoogleAccount, token: String) {
            // The caller's reference must hold a SocialNetworkUser?, and account must be a
            // GoogleAccountResult, or the cast throws.
            @Suppress("UNCHECKED_CAST")
            (result as Ref.ObjectRef<SocialNetworkUser?>).element = SocialNetworkUser(
                Type.GOOGLE,
                token,
                (account as GoogleAccountResult).account.displayName.orEmpty(),
                account.account.photoUrl
            )
        }

        fun fromGoogleSignInAccount(account: GoogleAccount): SocialNetworkUser? {
            var value: SocialNetworkUser? = null
            // The lambda runs synchronously below, so value is set before the return; a null id
            // token leaves it null.
            val whenSuccess: (token: String?) -> Unit = { token ->
                if (token != null) {
                    value = SocialNetworkUser(
                        Type.GOOGLE,
                        token,
                        (account as GoogleAccountResult).account.displayName.orEmpty(),
                        account.account.photoUrl
                    )
                }
            }
            whenSuccess((account as GoogleAccountResult).account.idToken)
            return value
        }
    }
}
