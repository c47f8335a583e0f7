/*
 * Holds the passenger form's initial name, phone and phone-error flag; the no-argument constructor
 * gives empty values.
 */
package ixdalin

import ua.com.soltetec.models.Phone

data class PassengerFormState(
    val initName: String,
    val phone: Phone,
    val isPhoneError: Boolean
) {

    constructor() : this("", Phone.EMPTY, false)

    override fun toString(): String =
        "ViewModel(initName=$initName, phone=$phone, isPhoneError=$isPhoneError)"
}
