/*
 * Forwards events and user properties to analytics objects held in two settable fields. Every call
 * returns silently while the build flag disables analytics or while the field it needs is still
 * null, so callers must assign analyticsClient and analyticsHelper before logging or the data is
 * lost.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.bootstrap.BooleanConstants
import app.events.AppEventsHelper
import app.logging.AnalyticsLogger

object AnalyticsTracker {

    var analyticsClient: AnalyticsLogger? = null
    var analyticsHelper: AppEventsHelper? = null

    @JvmField
    val enabled: Boolean = BooleanConstants.ENABLE_ANALYTICS

    @JvmStatic
    @JvmOverloads
    fun logEvent(
        name: String,
        params: Bundle? = null,
        tag: String = "APP_ANALYTICS"
    ) {
        if (!enabled) return
        val client = analyticsClient ?: return
        client.analytics.logEvent(name, params)
    }

    /**
     * Uses analyticsHelper's logger rather than analyticsClient, so it depends on the other field
     * being set.
     */
    fun logEventCompat(eventName: String, eventParams: Bundle?) {
        if (!enabled) return
        val helper = analyticsHelper ?: return
        helper.logger.logEvent(eventName, eventParams)
    }


    fun setUserProperty(property: String, value: String?) {
        if (!enabled) return
        // "user_id" becomes the client's user id; every other name is set as a user property, and
        // a null value is passed on unchanged.
        when (property) {
            "user_id" -> {
                val client = analyticsClient ?: return
                client.analytics.setUserId(value)
            }
            else -> {
                val client = analyticsClient ?: return
                client.analytics.setUserProperty(property, value)
            }
        }
    }

    @JvmStatic
    fun buildBundle(vararg params: Pair<String, Any?>?): Bundle {
        // Null pairs are dropped: buildBundle("a" to 1, null) yields a bundle holding only "a".
        val list = params.filterNotNull()
        return bundleOf(*list.toTypedArray())
    }
}
