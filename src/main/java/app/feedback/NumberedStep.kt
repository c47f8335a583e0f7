package app.feedback

/**
 * A rating of [number] stars was chosen.
 */
data class NumberedStep(val number: Int) : FeedbackAction
