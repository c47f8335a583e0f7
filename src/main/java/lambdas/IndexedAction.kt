package lambdas

import app.analytics.FirebaseAnalyticsHolder
import app.bootstrap.BooleanConstants
import app.core2.MessagingTokenUpdater
import app.core2.NotificationController
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ua.com.soltetec.ClientApplication

/**
 * The application's start-up tasks (10 to 12) and the initializers of its lazy services (13 to
 * 18), selected by [index].
 */
class IndexedAction<out T>(private val index: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (index) {
        // HMS push token; getToken blocks, so this runs on the background runner.
        10 -> HmsInstanceId.getInstance(ClientApplication.instance)
            .getToken("YOUR_HUAWEI_APP_ID", HmsMessaging.DEFAULT_TOKEN_SCOPE)
            ?.takeIf { it.isNotEmpty() }
            ?.let { (ClientApplication.messagingTokenLazy.value as MessagingTokenUpdater).updateToken(it) }
        // Firebase Analytics collects nothing when the app has no analytics of its own.
        11 -> FirebaseAnalyticsHolder.getAnalytics().setAnalyticsCollectionEnabled(false)
        // Firebase push token.
        12 -> FirebaseMessaging.getInstance().token.addOnSuccessListener {
            (ClientApplication.messagingTokenLazy.value as MessagingTokenUpdater).updateToken(it)
        }
        13 -> NotificationController(ClientApplication.instance)
        14 -> MessagingTokenUpdater()
        // Logs the API traffic outside production builds.
        15 -> HttpLoggingInterceptor().setLevel(
            if (BooleanConstants.IS_PRODUCTION) HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY
        )
        16 -> OkHttpClient.Builder().addInterceptor(ClientApplication.httpInterceptor.value).build()
        // For the requests that take long on the server.
        17 -> ClientApplication.httpClient.value.newBuilder()
            .readTimeout(LONG_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(LONG_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        // The order socket's client.
        else -> OkHttpClient()
    } as T

    companion object {
        private const val LONG_TIMEOUT_SECONDS = 60L
    }
}
