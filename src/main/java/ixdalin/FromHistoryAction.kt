/*
 * View action sent when a passenger row in the list is tapped.
 */
package ixdalin

import ua.com.soltetec.models.Passenger

data class FromHistoryAction(val passenger: Passenger) : ViewAction() {

    override fun toString(): String = "FromHistory(passenger=$passenger)"
}
