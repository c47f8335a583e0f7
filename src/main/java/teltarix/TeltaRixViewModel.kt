/*
 * Phones that the alert view displays, split into driver and support lists.
 */
package teltarix

import ua.com.soltetec.models.City
import ua.com.soltetec.models.Phone

data class TeltaRixViewModel(val driverPhones: List<Phone>, val supportPhones: List<City.SupportInfo.SupportPhone>) {
    override fun toString(): String = "ViewModel(driverPhones=$driverPhones, supportPhones=$supportPhones)"
}
