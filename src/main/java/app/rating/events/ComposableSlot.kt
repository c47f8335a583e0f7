/*
 * Routes one slot to a screen's composable by screenId: invoke picks the receiver type (0 an
 * animated-visibility scope, 1 a box scope, anything else a modifier), then the matching render
 * method casts payload and source to that screen's types. A mismatch between screenId and the
 * runtime types of receiver, payload or source fails with ClassCastException.
 */
package app.rating.events

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.compose.ui.OrderPaymentsView
import app.compose.ui.OrderPaymentsViewModel
import app.profile.addinfo.ProfileAddInfoView
import app.tripdetails.TripDetailsSections
import app.tripdetails.TripDetailsView
import app.tripdetails.TripDetailsViewModel

/**
 * Slot content shared by several screens; [screenId] selects the screen, [payload] and [source]
 * carry the data it renders.
 */
class ComposableSlot(
    val screenId: Int,
    val payload: Any,
    val source: Any,
) {
    @Composable
    operator fun invoke(receiver: Any) {
        // The same screenId picks both this receiver cast and the branch inside the render method,
        // so id 0 reaches only renderAnimatedContent and id 1 only renderBoxContent.
        when (screenId) {
            0 -> renderAnimatedContent(receiver as AnimatedVisibilityScope)
            1 -> renderBoxContent(receiver as BoxScope)
            else -> renderContent(receiver as Modifier)
        }
    }

    @Composable
    fun renderContent(modifier: Modifier) {
        // Every id other than 2 falls to the order payments branch; for example, id 5 renders
        // paymentsContent with the view model's confirmEnabled flag and the view's exitAction.
        when (screenId) {
            2 -> {
                val view = source as TripDetailsView
                TripDetailsSections.BottomButtonsBar(
                    modifier,
                    payload as TripDetailsViewModel,
                    view.onAction,
                )
            }
            else -> {
                val view = source as OrderPaymentsView
                OrderPaymentsView.composables.paymentsContent(
                    modifier,
                    (payload as OrderPaymentsViewModel).confirmEnabled,
                    view.exitAction,
                )
            }
        }
    }

    @Composable
    fun renderAnimatedContent(scope: AnimatedVisibilityScope) {
        when (screenId) {
            0 -> {
                // In this branch source is the comment submit callback itself, not a view object.
                val view = source as (String) -> Unit
                NetPromoterScoreView2.companion.CommentContent(
                    text = (payload as NpsViewModel).comment,
                    onSubmit = view,
                )
            }
        }
    }

    @Composable
    fun renderBoxContent(scope: BoxScope) {
        when (screenId) {
            1 -> {
                val view = source as ProfileAddInfoView
                // Here payload is the modifier, and the view model comes from viewModelOf on the
                // view.
                ProfileAddInfoView.composables.screenContent(
                    payload as Modifier,
                    ProfileAddInfoView.viewModelOf(view),
                    view.backAction,
                )
            }
        }
    }

}
