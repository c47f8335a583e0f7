package app.feedback

/**
 * The alert is closed without a rating.
 */
object BackStep : FeedbackAction
