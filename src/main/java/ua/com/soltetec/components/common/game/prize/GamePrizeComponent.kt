/*
 * Sends a bare Unit to the parent when the user leaves, whether by system back or a BackMarker
 * view action; chanOut must be assigned first.
 */
package ua.com.soltetec.components.common.game.prize

import app.base2.BackMarker
import app.base2.BaseMarker
import app.mvi.ChanViewAction
import app.mvi.ChanViewAction as Channel
import app.mvi.ViewLifecycleAdapter

internal class GamePrizeComponent : ViewLifecycleAdapter() {

    lateinit var chanOut: ChanViewAction<Unit>

    override fun onBack(): Boolean {
        (chanOut as Channel<Unit>).update { Unit }
        return true
    }

    fun onViewAction(action: BaseMarker) {
        when (action) {
            // BackMarker reuses onBack, so both exits emit the same signal.
            BackMarker -> onBack()
        }
    }

    companion object {
        /** Leaving the prize gives the parent a bare signal. */
        @JvmStatic
        fun passUnit(out: Unit) = Unit
    }
}
