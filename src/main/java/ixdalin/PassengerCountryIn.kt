package ixdalin

import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.models.Passenger

/**
 * Input to IxdaLinBuilder, passed whole to IxdaLinComponent.
 */
data class PassengerCountryIn(
    val passenger: Passenger,
    val country: Country,
) {
    override fun toString(): String = "In(passenger=$passenger, country=$country)"
}
