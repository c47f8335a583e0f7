package ua.com.soltetec.components.common.game

import mapgame.GameMarker
import mapgame.GameOut
import mapgame.OnGameAlert
import mapgame.OnGamePromo
import mapgame.OnGamePromoHide
import mapgame.OnHide
import app.mvi.ChanViewAction
import app.mvi.ChanViewAction as Channel
import app.mvi.ViewLifecycleAdapter

internal class MapOverlayGameComponent : ViewLifecycleAdapter() {

    lateinit var chanOut: ChanViewAction<GameOut>

    /**
     * Back is always consumed; instead of default handling, the overlay emits OnHide on chanOut.
     */
    override fun onBack(): Boolean {
        (chanOut as Channel<GameOut>).update { OnHide }
        return true
    }

    /**
     * Markers other than these two fall through with no effect.
     */
    fun onViewAction(action: GameMarker) {
        when (action) {
            OnGamePromo -> (chanOut as Channel<GameOut>).update { OnGameAlert }
            OnGamePromoHide -> (chanOut as Channel<GameOut>).update { OnHide }
        }
    }

}
