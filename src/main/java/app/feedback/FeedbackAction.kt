package app.feedback

/**
 * What the feedback alert's view sends to its component.
 */
sealed interface FeedbackAction
