/*
 * Handles the NPS view's user callbacks, chosen by kind. Kind 0 pushes a feedback event into the
 * view's action channel. Any other kind expects a View as its argument and calls onBack on the NPS
 * view.
 */
package app.rating.events

import android.view.View
import app.mvi.Channel2

class NpsViewCallbacks(view: NetPromoterScoreView2, kind: Int) :
    Function1<Any?, Unit> {
    val view: NetPromoterScoreView2
    val kind: Int
    init {
        this.view = view
        this.kind = kind
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val action: FeedbackEvent = p1 as FeedbackEvent
                // Kind 2 makes ChanViewAction ignore the channel's current value and return this
                // action, so the update replaces the last action with the new one.
                val adapter = ChanViewAction(action, 2)
                val chan = view.chanViewAction
                (chan as Channel2<Any>).update(adapter)
                return Unit
            }

            else -> {
                val button: View = p1 as View
                view.onBack()
                return Unit
            }
        }
    }
}
