/*
 * View action asking to delete a passenger; rows' delete buttons send it.
 */
package ixdalin

import ua.com.soltetec.models.Passenger

data class DeleteFromHistoryAction(val passenger: Passenger) : ViewAction() {

    override fun toString(): String = "DeleteFromHistory(passenger=$passenger)"
}
