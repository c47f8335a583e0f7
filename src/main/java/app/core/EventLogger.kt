package app.core

import analytics.AnalyticsTracker

/**
 * Analytics events whose parameters the app fixes by name.
 */
object EventLogger {

    /**
     * A remote quiz's answer under the quiz's own event name; the comment is sent only when given.
     */
    fun logSurveyAnswer(eventName: String, answer: String, comment: String?) {
        AnalyticsTracker.logEvent(
            eventName,
            AnalyticsTracker.buildBundle("answer" to answer, comment?.let { "comment" to it })
        )
    }
}
