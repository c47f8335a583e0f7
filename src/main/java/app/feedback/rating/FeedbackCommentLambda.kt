package app.feedback.rating

import app.mvi.Channel2
import app.trips.ui.DispatchLambda

// kind 0: text change, 1: view action sent to the view's channel, otherwise: dismiss click
class FeedbackCommentLambda(val view: FeedbackCommentView, val kind: Int) : (Any?) -> Any? {
    /**
     * Kind 0 needs a String and kind 1 a FeedbackCommentViewAction, or the cast throws. Any other
     * kind dismisses and ignores p.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Returns whatever updateText returns, not Unit.
            0 -> return view.updateText(p as String)
            1 -> {
                val action = p as FeedbackCommentViewAction
                (view.chanViewAction as Channel2).update(DispatchLambda(action, 19))
                return Unit
            }
        }
        view.onDismissAction(RatingSubmitted.INSTANCE)
        return Unit
    }
}
