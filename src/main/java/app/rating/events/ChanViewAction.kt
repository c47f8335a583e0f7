package app.rating.events

import ua.com.soltetec.components.common.nps.NetPromoterScoreComponent

/**
 * Kinds 0 and 1 derive a new view model from the captured action through component helpers. Any
 * other kind yields the captured action.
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
            0 -> return NetPromoterScoreComponent.viewActionQuickAnswer(action, p1 as NpsViewModel)
            1 -> return NetPromoterScoreComponent.viewActionComment(action, p1 as NpsViewModel)
            else -> {
                // the incoming action is replaced by the captured one
                p1 as FeedbackEvent
                return action
            }
        }
    }
}
