/*
 * Drives a rating prompt: a number tap stores that rating in the view-model channel, a confirm
 * step publishes it to the out channel, and back publishes an empty result. Both lateinit channels
 * must be assigned before any action or back event arrives.
 */
package ua.com.soltetec.components.orders.accepted.feedback

import app.feedback.BackStep
import app.feedback.DefaultStep
import app.feedback.FeedbackAction
import app.feedback.FeedbackOut
import app.feedback.FeedbackViewModel
import app.feedback.NumberedStep
import app.mvi.ChanViewAction as Channel
import app.mvi.Channel2 as StateChannel
import app.mvi.ViewLifecycleAdapter

class FeedbackAlertComponent : ViewLifecycleAdapter() {
    companion object {
        /** A dismissal: no rating. */
        @JvmStatic
        fun clearRating(out: FeedbackOut) = FeedbackOut(null)
    }

    lateinit var chanViewModel: Channel<FeedbackViewModel>
    lateinit var chanOut: Channel<FeedbackOut>

    private fun processRating() {
        // Reads the rating stored by earlier number taps; if none was tapped yet, confirming emits
        // nothing and the prompt stays open.
        val rating = (chanViewModel as StateChannel<FeedbackViewModel>).value.selectedRating
        if (rating != null) {
            (chanOut as StateChannel<FeedbackOut>).update { FeedbackOut(rating) }
        }
    }

    fun onViewAction(action: FeedbackAction) {
        when (action) {
            is NumberedStep -> (chanViewModel as StateChannel<FeedbackViewModel>).update { output -> output.copy(selectedRating = action.number) }
            is DefaultStep -> processRating()
            is BackStep -> onBack()
        }
    }

    override fun onBack(): Boolean {
        (chanOut as StateChannel<FeedbackOut>).update { clearRating(it) }
        // Returns true in every case, after publishing the empty result.
        return true
    }
}
