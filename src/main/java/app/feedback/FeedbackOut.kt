package app.feedback

/**
 * What the feedback alert hands out: the chosen rating, or null when it was dismissed.
 */
data class FeedbackOut(val rating: Int?)
