/*
 * Output holding one passenger, which defaults to Passenger.EMPTY when none is given.
 */
package ixdalin

import ua.com.soltetec.models.Passenger

data class PassengerOut(val passenger: Passenger = Passenger.EMPTY) {
    override fun toString(): String = "Out(passenger=$passenger)"
}
