/*
 * Turns the back press and two promo view actions into updates on the output channel, pushing
 * either a hide state or a game-alert state. chanOut is lateinit, so it must be assigned before
 * onBack or onViewAction runs. The companion functions ignore their argument and return the same
 * fixed states these paths push.
 */
package ua.com.soltetec.components.common.game

import app.mapoverlay.ImageClickedState as OnGameAlert
import app.mapoverlay.ImageEvent as GameOut
import app.mapoverlay.ImageHiddenState as OnHide
import app.mapoverlay.OnStockingState as OnGamePromo
import app.mapoverlay.StockingEvent as GameMarker
import app.mapoverlay.StockingHiddenState as OnGamePromoHide
import app.mvi.ChanViewAction
import app.mvi.ChanViewAction as Channel
import app.mvi.ViewLifecycleAdapter

internal class MapOverlayGameComponent : ViewLifecycleAdapter() {

    lateinit var chanOut: ChanViewAction<GameOut>

    override fun onBack(): Boolean {
        (chanOut as Channel<GameOut>).update { OnHide.INSTANCE }
        return true
    }

    fun onViewAction(action: GameMarker) {
        // Only the promo-shown and promo-hidden markers are handled; any other marker matches no
        // branch and pushes nothing.
        when (action) {
            OnGamePromo.INSTANCE -> (chanOut as Channel<GameOut>).update { OnGameAlert.INSTANCE }
            OnGamePromoHide.INSTANCE -> (chanOut as Channel<GameOut>).update { OnHide.INSTANCE }
        }
    }

    companion object {
        /** Back hides the overlay. */
        @JvmStatic
        fun mapBackClose(out: GameOut): GameOut = OnHide.INSTANCE

        /** A tap on the promo opens the game alert. */
        @JvmStatic
        fun mapViewActionOpen(out: GameOut): GameOut = OnGameAlert.INSTANCE

        /** The promo hid itself: the overlay hides. */
        @JvmStatic
        fun mapViewActionClose(out: GameOut): GameOut = OnHide.INSTANCE
    }
}
