/*
 * Lazily creates one FirebaseAnalytics instance from the default FirebaseApp's application context
 * with double-checked locking. The volatile read serves later calls without locking, and the
 * synchronized re-check stops two racing first callers from both creating one.
 */
package app.analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHolder {

    @Volatile
    private var _instance: FirebaseAnalytics? = null

    fun getAnalytics(): FirebaseAnalytics {
        val current = _instance
        if (current != null) return current

        return synchronized(lock) {
            _instance ?: run {
                val app = FirebaseApp.getInstance()
                val analytics = FirebaseAnalytics.getInstance(app.applicationContext)
                _instance = analytics
                analytics
            }
        }
    }

    private val lock = Any()
}
