/*
 * Runs a 1 to 5 rating screen, keeping the chosen score, quick answer and comment in the
 * view-model channel. On attach the input's rating is applied. Sending logs an analytics event and
 * binds a thanks alert child. Only the alert's output leads to RatingOut(true); back leads to
 * RatingOut(false). All three lateinit properties must be set before onAttached.
 */
package ua.com.soltetec.components.common.nps

import analytics.AnalyticsTracker
import customalert.Out
import customalert.ViewModelBuilder
import kotlinx.collections.immutable.persistentListOf
import app.mvi.ChanViewAction
import app.mvi.ChanViewAction as Channel
import app.mvi.ChildComponent
import app.mvi.ViewBinder as ChildComponentImpl
import app.mvi.ViewLifecycleAdapter
import app.rating.events.FeedbackEvent
import app.rating.events.NpsInput
import app.rating.events.NpsViewModel
import app.rating.events.OnBack
import app.rating.events.OnChangeScore
import app.rating.events.OnCommentChange
import app.rating.events.OnQuickAnswer
import app.rating.events.RatingOut
import app.rating.events.Send
import app.session2.StringArgs
import app.theme.AppColor
import ua.com.soltetec.client.R

internal class NetPromoterScoreComponent(
    private val input: NpsInput,
) : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<NpsViewModel>
    lateinit var chanOut: ChanViewAction<RatingOut>
    lateinit var childNewAlert: ChildComponent<ViewModelBuilder>

    /**
     * Scores outside 1..5, such as 0 or 6, leave the model untouched, so neither title nor answer
     * list change. For a valid score, the quick-answer lookup falls back to an empty list when it
     * yields null. A kept answer must be in the new list: if answer A belongs to score 5 but not
     * to score 3, switching from 5 to 3 clears it.
     */
    private fun onRating(rating: Int) {
        if (rating in 1..5) {
            (chanViewModel as Channel<NpsViewModel>).update(ratingViewModel(rating))
        }
    }

    // Applies the chosen rating and keeps the quick answer only if it belongs to that rating's answers
    private fun ratingViewModel(rating: Int): (NpsViewModel) -> NpsViewModel = { prevModel ->
        val selectedItem = input.quickAnswers[rating] ?: persistentListOf()
        val selectedQuickAnswer = prevModel.selectedQuickAnswer
        prevModel.copy(
            title = input.title,
            selectedRating = rating,
            quickAnswers = selectedItem,
            selectedQuickAnswer = if (selectedQuickAnswer != null && selectedQuickAnswer in selectedItem) selectedQuickAnswer else null,
        )
    }

    /**
     * Reads the model when Send arrives, so the logged rating is whatever was last applied by
     * onRating.
     */
    private fun onSendResult() {
        val model = (chanViewModel as Channel<NpsViewModel>).value
        val rating = model.selectedRating
        val selectedQuickAnswer = model.selectedQuickAnswer
        val quickAnswer = selectedQuickAnswer?.analyticsId
        // The free-text comment is only reported for the "other" quick answer
        val comment = if (selectedQuickAnswer?.analyticsId == "other") model.comment else null
        AnalyticsTracker.logEvent(
            "loyalty_program_nps",
            AnalyticsTracker.buildBundle(
                "rating" to rating,
                quickAnswer?.let { "quick_answer" to it },
                comment?.let { "comment" to it },
            ),
            "LoyaltyProgramAnalytics"
        )
        // The parent is not told the rating is done here; RatingOut(true) waits until the alert
        // reports back through onAlertOut.
        showThanksAlert()
    }

    private fun showThanksAlert() {
        val builder = ViewModelBuilder()
        // The alert has a thanks header with an icon and palette colour and only a close button,
        // given a null listener.
        builder.setHeader(StringArgs(R.string.ui_nps_thanks), R.drawable.ic_ok_filled_big, AppColor.paletteLowerX)
        builder.setNegativeButton(StringArgs(R.string.buttons_close), null)
        (childNewAlert as ChildComponentImpl<ViewModelBuilder>).bind(builder)
    }

    /**
     * The alert child is unbound before the result is emitted; the value of out is not read.
     */
    fun onAlertOut(out: Out) {
        (childNewAlert as ChildComponentImpl<ViewModelBuilder>).unbind()
        (chanOut as Channel<RatingOut>).update { RatingOut(true) }
    }

    override fun onAttached() {
        super.onAttached()
        // An initial rating outside 1..5 is ignored by onRating, leaving the model as supplied by
        // the channel.
        onRating(input.selectedRating)
    }

    override fun onBack(): Boolean {
        (chanOut as Channel<RatingOut>).update { RatingOut(false) }
        return true
    }

    fun onViewAction(action: FeedbackEvent) {
        when (action) {
            is OnBack -> onBack()
            is OnChangeScore -> {
                // The click is logged before onRating checks the range, so a score such as 7 is
                // logged but never applied.
                AnalyticsTracker.logEvent(
                    "loyalty_nps_rate_click",
                    AnalyticsTracker.buildBundle("rating" to action.score),
                    "LoyaltyProgramAnalytics"
                )
                onRating(action.score)
            }
            is OnQuickAnswer -> (chanViewModel as Channel<NpsViewModel>).update(viewActionQuickAnswer(action))
            is OnCommentChange -> (chanViewModel as Channel<NpsViewModel>).update(viewActionComment(action))
            is Send -> onSendResult()
        }
    }

    /**
     * The answer is stored without checking it against the current rating's list; only a later
     * rating change filters it.
     */
    private fun viewActionQuickAnswer(action: OnQuickAnswer): (NpsViewModel) -> NpsViewModel = { prevModel ->
        prevModel.copy(selectedQuickAnswer = action.answer)
    }

    /**
     * The comment is stored for any quick answer; onSendResult drops it unless the answer is
     * "other".
     */
    private fun viewActionComment(action: OnCommentChange): (NpsViewModel) -> NpsViewModel = {
        it.copy(comment = action.comment)
    }

    companion object {
        /** The alert reported back: the rating is done. */
        @JvmStatic
        fun alertOutTrue(out: RatingOut): RatingOut = RatingOut(true)

        /** Back leaves the rating undone. */
        @JvmStatic
        fun backAlertFalse(out: RatingOut): RatingOut = RatingOut(false)
    }
}
