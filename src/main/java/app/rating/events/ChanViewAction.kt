package app.rating.events

import ua.com.soltetec.components.common.nps.NetPromoterScoreComponent

/**
 * Kinds 0 and 1 derive a new view model from the captured action through component helpers. Any
 * other kind yields the captured action.
 */
class ChanViewAction(action: NpsViewAction, kind: Int) :
    Function1<Any?, Any?> {
    val action: NpsViewAction
    val kind: Int
    init {
        this.action = action
        this.kind = kind
    }

    override fun invoke(p1: Any?): Any? {
        val action: NpsViewAction = action
        when (kind) {
            0 -> return NetPromoterScoreComponent.viewActionQuickAnswer(action, p1 as NpsViewModel)
            1 -> return NetPromoterScoreComponent.viewActionComment(action, p1 as NpsViewModel)
            else -> {
                // the incoming action is replaced by the captured one
                p1 as NpsViewAction
                return action
            }
        }
    }
}
