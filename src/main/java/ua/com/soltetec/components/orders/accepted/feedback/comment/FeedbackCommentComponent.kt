/*
 * Collects a text comment for a rating already chosen elsewhere. Typing updates the local comment
 * field, a pending action publishes the rating with that text, and a submitted action or back
 * publishes the rating with a null comment. chanOut must be set before any action arrives.
 */
package ua.com.soltetec.components.orders.accepted.feedback.comment

import app.feedback.rating.FeedbackOut as FeedbackCommentOut
import app.feedback.rating.FeedbackCommentViewAction
import app.feedback.rating.RatingInput
import app.feedback.rating.RatingPending
import app.feedback.rating.RatingSubmitted
import app.feedback.rating.UpdateCommentAction
import app.mvi.ChanViewAction as Channel
import app.mvi.Channel2 as StateChannel
import app.mvi.ViewLifecycleAdapter

class FeedbackCommentComponent(private val input: RatingInput) : ViewLifecycleAdapter() {

    /**
     * Starts empty, so a pending action before any typing sends an empty string rather than null.
     */
    private var comment: String = ""
    lateinit var chanOut: Channel<FeedbackCommentOut>

    fun onViewAction(action: FeedbackCommentViewAction) {
        when (action) {
            is UpdateCommentAction -> comment = action.comment
            is RatingSubmitted -> onBack()
            is RatingPending -> (chanOut as StateChannel<FeedbackCommentOut>).update { FeedbackCommentOut(input.rating, comment) }
        }
    }

    override fun onBack(): Boolean {
        (chanOut as StateChannel<FeedbackCommentOut>).update { FeedbackCommentOut(input.rating, null) }
        return true
    }
}
