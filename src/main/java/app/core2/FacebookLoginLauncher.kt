package app.core2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.CodeChallengeMethod
import com.facebook.login.LoginClient
import com.facebook.login.LoginManager
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * Adds a login callback to the callback manager's map under the Login request code, so
 * onActivityResult2 can route results back to it.
 */
internal class FacebookLoginLauncher(listener: ActionOutputListener) {

    private val callbackManager: c2.k_2 = c2.k_2()
    var profileTracker: CurrentProfileTracker? = null

    init {
        val man = LoginManager.getInstance()
        val callback = LoginCallback(listener = listener, launcher = this)
        val requestCode = c2.j_2.Login.a()
        val adapter = com.facebook.login.t_2(man, callback)
        callbackManager.a[requestCode] = adapter
    }

    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        // This instance's map is checked first, then the shared pending map under its lock, where
        // logIn puts its callback. An unknown request code is ignored.
        var callback = callbackManager.a[requestCode] as c2.h_2? ?: synchronized(
            c2.k_2.b
        ) {
            c2.k_2.c[requestCode] as c2.h_2?
        }
        callback?.a(resultCode, data)
    }

    companion object {

        fun logIn(activity: Activity) {
            val manager = LoginManager.getInstance()
            // Only read permissions are allowed. A publish or manage permission throws before any
            // request is built.
            val permissions = listOf("public_profile")
            for (permission in permissions) {
                if (com.facebook.login.w_2.b(permission)) {
                    throw FacebookException(
                        "Cannot pass a publish or manage permission ($permission) to a request for read authorization"
                    )
                }
            }
            val loginConfig1 = com.facebook.login.p_2(permissions)
            if (activity is ActivityResultRegistryOwner) {
                Log.w(
                    LoginManager.e,
                    "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult()."
                )
            }
            // S256 is preferred. If deriving the challenge throws, loginConfig1.c_3 is sent
            // unchanged with method PLAIN instead.
            var codeChallengeMethod = CodeChallengeMethod.S256
            val codeChallenge = try {
                com.bumptech.glide.c.f(loginConfig1.c_3)
            } catch (e: FacebookException) {
                codeChallengeMethod = CodeChallengeMethod.PLAIN
                loginConfig1.c_3
            }
            val request = LoginClient.Request(
                loginConfig1.a.toSet(),
                FacebookSdk.getApplicationId(),
                UUID.randomUUID().toString(),
                manager.b,
                loginConfig1.b,
                loginConfig1.c_3,
                codeChallenge, codeChallengeMethod
            )
            request.f = gf.n1_2.n()
            request.j = null
            request.k = false
            request.m = false
            request.n = false
            val starter = com.facebook.login.v_2(activity)
            val logger = com.facebook.login.x_2.a.a(activity)
            run {
                if (logger != null) {
                    val eventName: String
                    // request.m was set to false above, so the event name here is always
                    // fb_mobile_login_start.
                    eventName = if (request.m) {
                        "foa_mobile_login_start"
                    } else {
                        "fb_mobile_login_start"
                    }
                    // Any Throwable while building or sending the start event goes to h2.a_2.a,
                    // and the login still goes on.
                    if (!h2.a_2.b(logger)) {
                        val throwable = try {
                            val parameters = c2.i_2.b(request.e)
                            // If building the JSON fails, the event is still logged, just without
                            // the 6_extras entry.
                            try {
                                val loginBehaviorStr: String
                                val obj = JSONObject()
                                loginBehaviorStr = "NATIVE_WITH_FALLBACK"
                                obj.put("login_behavior", loginBehaviorStr)
                                obj.put("request_code", c2.j_2.Login.a())
                                val permissionsStr = TextUtils.join(",", request.b)
                                obj.put("permissions", permissionsStr)
                                val defaultAudience = request.c_3
                                val defaultAudienceStr = defaultAudience.toString()
                                obj.put("default_audience", defaultAudienceStr)
                                val isReauthorizeStr = request.f
                                obj.put("isReauthorize", isReauthorizeStr)
                                val facebookVersion = logger.c
                                if (facebookVersion != null) {
                                    obj.put("facebookVersion", facebookVersion)
                                }
                                val targetApp = request.l
                                if (targetApp != null) {
                                    obj.put("target_app", targetApp.a)
                                }
                                val jsonStr = obj.toString()
                                parameters.putString("6_extras", jsonStr)
                            } catch (jsonException: JSONException) {
                            }

                            logger.b.b(parameters, eventName)
                            // This leaves only the run block, not logIn.
                            return@run
                        } catch (throwable: Throwable) {
                            throwable
                        }
                        h2.a_2.a(logger, throwable)
                    }
                }
            }

            val requestCode1 = c2.j_2.Login
            val requestCode = requestCode1.a()
            val callback = com.facebook.login.u_2(manager)
            synchronized(c2.k_2.b) {
                val pending = c2.k_2.c
                // A callback already pending for this code is kept, not replaced.
                if (!pending.containsKey(requestCode)) {
                    pending[requestCode] = callback
                }
            }

            val intent = Intent()
            @Suppress("DEPRECATION")
            intent.setClass(FacebookSdk.getApplicationContext(), FacebookActivity::class.java)
            @Suppress("DEPRECATION")
            intent.action = request.a.toString()
            val loginClientParameters = Bundle()
            loginClientParameters.putParcelable("request", request)
            intent.putExtra("com.facebook.LoginFragment:Request", loginClientParameters)

            val context = FacebookSdk.getApplicationContext()
            // If no activity resolves, or the launch throws ActivityNotFoundException, control
            // falls through to the error path below.
            val info = context.packageManager.resolveActivity(intent, 0)
            if (info != null) {
                try {
                    val code = requestCode1.a()
                    starter.a.startActivityForResult(intent, code)
                    return
                } catch (e: ActivityNotFoundException) {
                }
            }

            @Suppress("DEPRECATION")
            val exception = com.facebook.FacebookException(
                "Log in attempt failed: FacebookActivity could not be started." + " Please make sure you added FacebookActivity to the AndroidManifest."
            )
            // The failure is reported through LoginManager.a as ERROR before it is thrown to the
            // caller.
            LoginManager.a(starter.a, com.facebook.login.m_2.ERROR, null, exception, false, request)
            throw exception

        }

        /**
         * Clears several stored login states, then turns off express login in the manager's
         * preferences. apply writes in the background.
         */
        fun clearExpressLogin() {
            val manager = LoginManager.getInstance()
            k1.g_2.f.P().c(null, true)
            gf.n1_2.p(null)
            k1.i0_2.d.Q().a(null, true)
            val p = manager.a
            val editor = p.edit()
            editor.putBoolean("express_login_allowed", false)
            editor.apply()
        }

    }

}
