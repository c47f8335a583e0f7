/*
 * One callback class routes a channel value to one of four handlers, chosen by kind, casting both
 * the receiver and the argument.
 */
package addresses2

import customalert.Out
import placesearch.PlaceSearchOutput
import ua.com.soltetec.components.menu.addresses.edit.EditAddressComponent

class EditAddressFunctionRef(private val receiver: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val r = receiver
        // Kind 0 sends place-search output and kind 1 alert output to the component, kind 2 binds
        // a view model to the view, and any other kind forwards a view action; a mismatched
        // receiver or argument throws ClassCastException.
        when (kind) {
            0 -> (r as EditAddressComponent).onSearchResult(p1 as PlaceSearchOutput)
            1 -> (r as EditAddressComponent).onAlertOut(p1 as Out)
            2 -> (r as EditAddressView).bindViewModel(p1 as EditAddressViewModel)
            else -> (r as EditAddressComponent).onViewAction(p1 as EditAddressAction)
        }
    }
}
