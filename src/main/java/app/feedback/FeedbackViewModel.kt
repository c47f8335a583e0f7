package app.feedback

/**
 * State of the feedback alert: the rating chosen so far, null before any.
 */
data class FeedbackViewModel(val selectedRating: Int?)
