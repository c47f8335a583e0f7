package app.rating.events

/**
 * Kinds 0 and 1 derive a new view model from the captured quick answer or comment, as the NPS
 * component does. Any other kind yields the captured action.
 */
class ChanViewAction(action: FeedbackEvent, kind: Int) :
    Function1<Any?, Any?> {
    val action: FeedbackEvent
    val kind: Int
    init {
        this.action = action
        this.kind = kind
    }

    override fun invoke(p1: Any?): Any? {
        val action: FeedbackEvent = action
        when (kind) {
            0 -> return (p1 as NpsViewModel).copy(selectedQuickAnswer = (action as OnQuickAnswer).answer)
            1 -> return (p1 as NpsViewModel).copy(comment = (action as OnCommentChange).comment)
            else -> {
                // the incoming action is replaced by the captured one
                p1 as FeedbackEvent
                return action
            }
        }
    }
}
