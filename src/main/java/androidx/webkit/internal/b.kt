/*
 * Packs several unrelated background jobs into one Callable: the constructor stores a target
 * object and a case number, and call() casts the target to the type that case expects. Cases 0 to
 * 3 and 7 to 9 forward to or return the target. Case 4 restores a cached access token and profile
 * from shared preferences, then starts event logging and an automatic app link check. Case 5 looks
 * for a previous crash marker, case 6 fetches remote settings over HTTP, and any other number
 * reads a cached JSON file. If the number and the target's type don't match, call() throws
 * ClassCastException.
 */
package androidx.webkit.internal

import a9.StringUtils
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.os.Bundle
import android.util.Log
import androidx.work.impl.utils.IdGenerator
import c2.ItemContentTypeFn
import com.facebook.AccessToken
import com.facebook.Profile
import app.net.executor.AccessTokenSupport
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable
import k1.AddressItemSuffixContent
import k1.AmountInputListener
import k1.ChoiceSupportViewModel
import k1.MapSheetComposables
import l1.ButtonStyle
import app.mvi.Channel2
import app.mvi.ComponentFactory
import l1.EventLogger
import l1.EventLoggerImpl
import n8.CacheFile
import n8.CachedValue
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import u6.CrashController
import app.concurrent.Preconditions
import app.concurrent.ThreadAssertions
import w0.BackPressedAction

/**
 * Runs one of several tasks on [b], selected by [a].
 */
class b(val b: Any?, val a: Int) : Callable<Any?> {

    /**
     * An IOException can escape only from the file-reading fallback branch, which catches just
     * FileNotFoundException and JSONException; case 6 catches its own IOException and returns null
     * instead.
     */
    @Throws(IOException::class)
    override fun call(): Any? {
        // The branch is chosen by a alone and b is cast inside it, so a wrong pairing fails at the
        // cast, or later on a null receiver for the nullable casts.
        when (a) {
            0 -> return JavaScriptReplyProxyImpl.a(b as JsReplyProxyBoundaryInterface?)
            1 -> return WebViewRenderProcessImpl.a(b as WebViewRendererBoundaryInterface?)
            2 -> return IdGenerator.b(b as IdGenerator?)
            // Returns the target unchanged, typed as a file descriptor, so this case only hands
            // over a value the caller already holds.
            3 -> return b as AssetFileDescriptor?
            4 -> {
                StringUtils.checkNotNull(b)
                // Restore the cached access token
                val tokenManager = ChoiceSupportViewModel.provider.getInstance()
                val preferences = tokenManager.cache.sharedPreferences
                val token: AccessToken?
                if (preferences.contains("com.facebook.AccessTokenManager.CachedAccessToken")) {
                    val cachedToken = preferences.getString("com.facebook.AccessTokenManager.CachedAccessToken", null)
                    if (cachedToken != null) {
                        token = try {
                            AccessTokenSupport.fromJson(JSONObject(cachedToken))
                        } catch (e: JSONException) {
                            null
                        }
                    } else {
                        token = null
                    }
                } else {
                    token = null
                }
                if (token != null) {
                    tokenManager.setAccessToken(token, false)
                }
                // Restore the cached profile
                val profileManager = AmountInputListener.provider.getInstance()
                val cachedProfile = profileManager.cache.sharedPreferences
                    .getString("com.facebook.ProfileManager.CachedProfile", null)
                // The profile follows the same pattern as the token: a missing or unparsable
                // cached profile leaves the profile manager untouched.
                val profile: Profile? = if (cachedProfile != null) {
                    try {
                        Profile(JSONObject(cachedProfile))
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                if (profile != null) {
                    profileManager.setProfile(profile, false)
                }
                // A profile is sought only when a token is active and no profile was restored.
                // With a current token it either requests user data for that token or, if the
                // inner check finds the token inactive, clears the profile with setProfile(null,
                // true).
                if (AccessTokenSupport.isCurrentTokenActive()) {
                    val provider = AmountInputListener.provider
                    if (provider.getInstance().currentProfile == null) {
                        val currentToken = AccessTokenSupport.getCurrentToken()
                        if (currentToken != null) {
                            if (!AccessTokenSupport.isCurrentTokenActive()) {
                                provider.getInstance().setProfile(null, true)
                            } else {
                                ItemContentTypeFn.requestUserData(unnamed.SdkCompanion(), currentToken.e)
                            }
                        }
                    }
                }
                val context = AddressItemSuffixContent.getContext()
                val appId = AddressItemSuffixContent.applicationId
                val executor = EventLoggerImpl.backgroundExecutor
                // The logger and its background job are created only when isEnabled is true; a
                // null executor throws IllegalStateException instead of dropping the job silently.
                if (MapSheetComposables.isEnabled()) {
                    val logger = EventLoggerImpl(context, appId)
                    val executor2 = EventLoggerImpl.getExecutor()
                    if (executor2 == null) {
                        throw IllegalStateException("Required value was null.".toString())
                    }
                    executor2.execute(androidx.browser.trusted.c(18, context, logger))
                }
                // When CrashShield is disabled for this class the whole auto app link block is
                // skipped. A missing package is ignored, and every other throwable goes to
                // handleThrowable, so none of them escapes call().
                if (!h2.CrashShield.isDisabled(MapSheetComposables::class.java)) {
                    try {
                        val appContext = AddressItemSuffixContent.getContext()
                        val applicationInfo = appContext.packageManager
                            .getApplicationInfo(appContext.packageName, 128)
                        val metaData = applicationInfo.metaData
                        if (metaData != null
                            && metaData.getBoolean("com.facebook.sdk.AutoAppLinkEnabled", false)
                        ) {
                            val componentFactory = ComponentFactory(appContext)
                            val bundle: Bundle = Bundle()
                            // The warning is both logged and put in the event bundle under
                            // SchemeWarning. When the scheme is set up, the fb_auto_applink event
                            // is logged with an empty bundle.
                            if (!ItemContentTypeFn.isAutoAppLinkSetup()) {
                                val message = "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest"
                                bundle.putString("SchemeWarning", message)
                                Log.w("k1.m0", message)
                            }
                            if (MapSheetComposables.isEnabled()) {
                                componentFactory.logger.logEvent(bundle, "fb_auto_applink")
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // ignored
                    } catch (throwable: Throwable) {
                        h2.CrashShield.handleThrowable(MapSheetComposables::class.java, throwable)
                    }
                }
                val applicationContext = AddressItemSuffixContent.getContext().applicationContext
                val eventLoggerImpl = EventLogger(applicationContext).impl
                // The same CrashShield gate, here keyed on the logger implementation object
                // instead of a class. Every exit from this branch returns null.
                if (h2.CrashShield.isDisabled(eventLoggerImpl)) {
                    return null
                }
                try {
                    val state = Channel2.state
                    Channel2.setBehavior(ButtonStyle.EXPLICIT)
                    return null
                } catch (throwable: Throwable) {
                    h2.CrashShield.handleThrowable(eventLoggerImpl, throwable)
                    return null
                }
            }
            5 -> {
                // Returns true when the marker file exists, and deletes it so that the same crash
                // is not found again on the next run. Otherwise it returns whether the session
                // checker knows the current session id; a null session id gives false.
                val crashController = b as CrashController
                val core = crashController.core
                ThreadAssertions.verify()
                val marker = core.marker
                val fileStore = marker.fileStore as a7.DataHolder
                val fileName = marker.fileName as String
                val crashed = if (File(fileStore.directory as File, fileName).exists()) {
                    r6.CrashLogger.DEFAULT.verbose("Found previous crash marker.")
                    val fileStore2 = marker.fileStore as a7.DataHolder
                    val fileName2 = marker.fileName as String
                    // The boolean result of delete() is ignored, so a failed delete still reports
                    // a previous crash.
                    File(fileStore2.directory as File, fileName2).delete()
                    true
                } else {
                    val sessionId = core.getSessionId()
                    if (sessionId == null) {
                        false
                    } else {
                        (core.sessionChecker as r6.SessionChecker).hasSession(sessionId)
                    }
                }
                return crashed
            }
            6 -> {
                val settingsTask = b as c7.SettingsTask
                val client = settingsTask.source.client as BackPressedAction
                val request = settingsTask.source.request as c7.SettingsRequest
                Preconditions.check(app.concurrent.CheckMessage(1), app.concurrent.CheckConditions.DEFAULT)
                try {
                    // Query parameters are built from the settings request and passed into the
                    // HTTP request. The fixed User-Agent and token headers go into its data map
                    // before applyHeaders adds the headers taken from the request.
                    val queryParams = BackPressedAction.buildQueryParams(request)
                    val requestFactory = client.requestFactory as b4.RequestFactory
                    val url = client.url as String
                    val httpRequest = BackPressedAction(url, queryParams)
                    (httpRequest.data as MutableMap<String, String>).put("User-Agent", "Crashlytics Android SDK/19.4.4")
                    (httpRequest.data as MutableMap<String, String>).put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN")
                    BackPressedAction.applyHeaders(httpRequest, request)
                    (client.data as r6.CrashLogger).debug("Requesting settings from " + client.url as String, null)
                    (client.data as r6.CrashLogger).verbose("Settings query params were: " + queryParams)
                    // The client parses the response. Only an IOException is turned into a logged
                    // error and a null result; other exceptions propagate out of call().
                    return client.parseResponse(httpRequest.execute())
                } catch (e: IOException) {
                    (client.data as r6.CrashLogger).error("Settings request failed.", e)
                    return null
                }
            }
            7 -> return (b as y7.ValueHolder).value
            8 -> {
                (b as c5.PaymentCallback).onResult(null)
                return null
            }
            9 -> return (b as m8.Loader).load()
            else -> {
                val cacheFile = b as CacheFile
                // Locks on the CacheFile instance, so this read does not overlap other blocks
                // synchronized on the same object.
                synchronized(cacheFile) {
                    // Reads the whole cached file and parses it as JSON
                    var stream: FileInputStream? = null
                    try {
                        stream = cacheFile.context.openFileInput(cacheFile.fileName)
                        // The buffer is sized by available(). An empty file yields an empty
                        // string, which JSONObject rejects with JSONException, so the method
                        // returns null.
                        val available = stream.available()
                        val bytes: ByteArray = ByteArray(available)
                        stream.read(bytes, 0, available)
                        val json = JSONObject(String(bytes, Charsets.UTF_8))
                        return CachedValue.fromJson(json)
                    } catch (e: JSONException) {
                        return null
                    } catch (e: FileNotFoundException) {
                        // A missing cache file means there is no cached value, and the result is
                        // null rather than an exception.
                        return null
                    } finally {
                        // Runs on every path out of the try, including the early returns, so the
                        // stream opened by openFileInput is closed whenever it was opened.
                        stream?.close()
                    }
                }
            }
        }
    }
}
