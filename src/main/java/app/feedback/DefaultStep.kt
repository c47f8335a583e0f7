package app.feedback

/**
 * The chosen rating is confirmed.
 */
object DefaultStep : FeedbackAction
