package app.feedback.rating

/** An action from the feedback comment screen. */
abstract class FeedbackCommentViewAction
