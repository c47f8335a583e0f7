/*
 * Holds the immutable state that ContactInfoView renders, delivered through the feature's
 * view-model channel.
 */
package app.contactinfo

import app.constants.DefaultCountry
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.order.delivery.ContactInfo
import ua.com.soltetec.models.order.delivery.History

data class ViewModel(
    val initName: String,
    val initComment: String,
    val phone: Phone,
    val history: History,
    val currentCountry: Country,
    val contactInfoMode: ContactInfo.Mode,
    val phoneError: Boolean,
    val isMoreThenTwoPoints: Boolean,
    val loading: Boolean
) {
    /**
     * Provides the registered default state: empty name, comment and phone, empty History,
     * DefaultCountry.ukraine, I_AM_SENDER mode, and all three flags false.
     */
    constructor(): this(
            "",
            "",
            Phone.EMPTY,
            History(),
            DefaultCountry.ukraine,
            ContactInfo.Mode.I_AM_SENDER,
            false,
            false,
            false
    )
}
