/*
 * Routes map callbacks to the owner: kind 0 pushes its MapState argument to chanViewAction, and
 * any other kind wraps a clicked Place as OnSelectPlaceByMarker for onPlaceSelected.
 */
package app.ui.gps

import app.mvi.Channel2
import app.neworder.ComponentActionFunction
import ua.com.soltetec.models.places.Place

class ActionCallback(
    private val owner: SearchPlaceOnMapView,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (owner.chanViewAction as Channel2<Any>).update(ComponentActionFunction(p1 as MapState, 25))
            else -> owner.onPlaceSelected.invoke(OnSelectPlaceByMarker(p1 as Place))
        }
    }
}
