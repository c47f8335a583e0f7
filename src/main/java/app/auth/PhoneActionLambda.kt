/*
 * Builds a new state from the captured phone and the single argument, with kind choosing which
 * state type is expected and which helper builds the result.
 */
package app.auth

import app.core3.MakeCallModel
import contactinfo.ContactInfoViewModel
import ixdalin.PassengerFormState
import teltarix.PhoneSelectionEvent
import teltarix.PhoneSelectionState
import app.auth.phone.RequestPhoneState
import ua.com.soltetec.components.auth.LoginComponent
import ua.com.soltetec.components.auth.info.phone.RequestPhoneComponent
import ua.com.soltetec.components.common.alert.phones.TeltaRixComponent
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoComponent
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinComponent
import ua.com.soltetec.models.Phone

class PhoneActionLambda(private val phone: Phone, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> LoginComponent.withPhone(phone, p1 as LoginState)
            1 -> LoginComponent.withEnteredPhone(phone, p1 as LoginState)
            2 -> RequestPhoneComponent.withPhone(phone, p1 as RequestPhoneState)
            3 -> TeltaRixComponent.mapCallToRequest(phone, p1 as MakeCallModel)
            4 -> {
                // Kind 4 only checks that the argument is a PhoneSelectionEvent, and a wrong type
                // throws. It then ignores the argument and builds a fresh PhoneSelectionState from
                // the phone.
                p1 as PhoneSelectionEvent
                PhoneSelectionState(phone)
            }
            5 -> ContactInfoComponent.withPhone(phone, p1 as ContactInfoViewModel)
            else -> IxdaLinComponent.withPhone(phone, p1 as PassengerFormState)
        }
    }
}
