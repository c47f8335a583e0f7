/*
 * Binds one Passenger into a callback whose kind picks the result. 0 or 1 adds it to or removes it
 * from a PassengersList, 2 passes it to outWithPassenger, 3 gives a FromHistoryAction, and any
 * other kind a DeleteFromHistoryAction.
 */
package ixdalin

import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinComponent
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.PassengersList

class PassengerFunction(private val passenger: Passenger, private val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> IxdaLinComponent.addPassenger(passenger, arg as PassengersList)
        1 -> IxdaLinComponent.removePassenger(passenger, arg as PassengersList)
        2 -> IxdaLinComponent.outWithPassenger(passenger, arg as PassengerOut)
        3 -> {
            arg as CountrySelectionEvent
            FromHistoryAction(passenger)
        }
        else -> {
            arg as CountrySelectionEvent
            DeleteFromHistoryAction(passenger)
        }
    }
}
