package app.trips.ui

import app.tripdetails.TripDetailsOut
import ua.com.soltetec.components.menu.trips.TripsComponent

/** Forwards a channel value to a handler of [receiver] picked by [kind]. */
class TripsReference(private val receiver: Any, private val kind: Int) : (Any?) -> Unit {

    /**
     * A receiver or value of the wrong type throws ClassCastException. Any kind other than 0 or 1
     * goes to onViewAction.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (receiver as TripsComponent).onTripsDetailsOut(value as TripDetailsOut)
            1 -> (receiver as TripsView).render(value as TripsViewModel)
            else -> (receiver as TripsComponent).onViewAction(value as TripsAction)
        }
    }
}
