/*
 * Input for the phones alert: the driver's phones and the support phones.
 */
package teltarix

import ua.com.soltetec.models.City
import ua.com.soltetec.models.Phone

data class TeltaRixData(val driverPhones: List<Phone>, val supportPhones: List<City.SupportInfo.SupportPhone>) {
    /**
     * Prints as In(...) rather than TeltaRixData(...).
     */
    override fun toString(): String = "In(driverPhones=$driverPhones, supportPhones=$supportPhones)"
}
