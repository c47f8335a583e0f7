package app.rating.events

/** User typed in the comment field. */
data class OnCommentChange(
    val comment: String,
) : FeedbackEvent()
