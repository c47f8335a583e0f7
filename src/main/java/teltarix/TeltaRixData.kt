package teltarix

import ua.com.soltetec.models.Phone

data class TeltaRixData(val driverPhones: List<Phone>, val supportPhones: List<Phone>) {
    /**
     * Prints as In(...) rather than TeltaRixData(...).
     */
    override fun toString(): String = "In(driverPhones=$driverPhones, supportPhones=$supportPhones)"
}
