/*
 * Click handler for a row's remove button: it deletes the place at its stored position, refreshes
 * the adapter, pushes the new route to the editor once, and logs which part of the route was
 * removed.
 */
package orders.placeseditor

import android.view.View
import analytics.AnalyticsTracker

class PlaceRowAction(val adapter: PlacesAdapter, val position: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val places = this.adapter.places
        places.removeAt(this.position)
        this.adapter.notifyItemRemoved(this.position)
        this.adapter.hasPendingUpdate = true
        // The flag set on the line above is what makes dispatchPendingUpdate push the edited
        // route; if the flag is not set first, the call does nothing.
        this.adapter.dispatchPendingUpdate()
        // Rebinds every row so each row's click handlers capture its new index after the shift.
        this.adapter.notifyDataSetChanged()
        // The size is taken after removal, so position equal to size means the last row was
        // removed. For example, with 3 places, removing index 2 leaves size 2 and logs "to".
        val size = this.adapter.places.size
        AnalyticsTracker.logEvent(
            "route_editor_delete_point", AnalyticsTracker.buildBundle(
                "type" to "button",
                "route" to (if(this.position == 0) "from" else if(this.position == size) "to" else "middle")
            ),
            "RouteEditorAnalytics"
        )
    }
}
