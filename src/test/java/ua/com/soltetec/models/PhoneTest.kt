/*
 * Checks how Phone reads a number typed for Country.DEFAULT: formatting and the country dial are
 * dropped, a local number loses only its leading digit, and a number that is not valid prints as
 * an empty string.
 */
package ua.com.soltetec.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.com.soltetec.countrydata.Country

class PhoneTest {

    @Test
    fun typedNumberLosesTheDialAndValidates() {
        val phone = Phone.fromString("+380 (50) 123-45-67", Country.DEFAULT)
        // Spaces, brackets, dashes and +380 all go, leaving nine digits, and fullNumber puts the
        // dial back in front.
        assertEquals("501234567", phone.number)
        assertEquals("+380501234567", phone.fullNumber())
        assertTrue(phone.isValid())

        // A local number starting with the dial's last digit keeps the rest.
        assertEquals("501234567", Phone.fromString("0501234567", Country.DEFAULT).number)
    }

    @Test
    fun localNumberWithTheDialDigitsInsideKeepsThem() {
        // "0673801234" holds "380" mid-number; only its leading "0" goes.
        assertEquals("673801234", Phone.fromString("0673801234", Country.DEFAULT).number)
    }

    @Test
    fun invalidNumberPrintsEmpty() {
        val phone = Phone(Country.DEFAULT, "12345")
        assertFalse(phone.isValid())
        // toString gives an empty string rather than the five digits once isValid is false.
        assertEquals("", phone.toString())
    }
}
