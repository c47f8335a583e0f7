package app.rating.events

/** User tapped a quick-answer option. */
data class OnQuickAnswer(
    val answer: QuickAnswer,
) : FeedbackEvent()
