package com.google.android.gms.internal.measurement

import analytics.AnalyticsTracker

/**
 * Reports a push image that loaded.
 */
object PushImageEvents {
    /**
     * Sends the success event for the push [id] with the [source] that loaded the image, the
     * counterpart of the error event; an empty id sends nothing.
     */
    @JvmStatic
    fun logLoaded(id: String, source: String) {
        if (id.isNotEmpty()) {
            AnalyticsTracker.logEvent(
                "dev_push_image",
                AnalyticsTracker.buildBundle("id" to id, "status" to "success", "source" to source)
            )
        }
    }
}
