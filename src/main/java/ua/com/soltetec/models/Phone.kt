/*
 * Models a phone number as a country plus the digits after its dial code, built from raw text and
 * checked with PhoneNumberUtil. The one-argument fromString finds the country from the parsed
 * calling code and hands off to the two-argument fromString, which strips the dial prefix.
 * onChangePhoneNumber uses both while the user edits, and isValid, fullNumber and toString work on
 * the stored country and digits.
 */
package ua.com.soltetec.models

import androidx.annotation.StringRes
import app.constants.DefaultCountry
import ua.com.soltetec.client.R
import ua.com.soltetec.countrydata.Country
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

data class Phone(
    val country: Country,
    val number: String = ""
) {
    class IncorrectPhoneNumberException(
        @StringRes
        val errorMessage: Int = R.string.ui_profile_edit_phoneNotValid
    ) : IllegalStateException()

    /**
     * Unformatted output is just dial plus digits, e.g. "+380" and "501234567" give
     * "+380501234567". Formatted output parses with country.code as the region and falls back to
     * that same string on any exception.
     */
    fun fullNumber(formatted: Boolean = false): String {
        return if (formatted) {
            try {
                val phoneUtil = PhoneNumberUtil.getInstance()
                phoneUtil.format(phoneUtil.parse(number, country.code), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            } catch (e: Exception) {
                "${country.dial}$number"
            }
        } else "${country.dial}$number"
    }

    /**
     * An invalid phone renders as "", and toString relies on this.
     */
    fun fullNumberOrEmpty(formatted: Boolean = false): String {
        return if (isValid()) fullNumber(formatted) else ""
    }

    /**
     * Drops one leading "0" only if more characters follow, so "050" becomes "50" but "0" stays
     * "0".
     */
    private fun String.removeZeroAtNumberStart(): String {
        return takeIf {
            it.length > 1
        }?.removePrefix("0") ?: this
    }

    fun isValid(): Boolean = Companion.isValid(this)

    /**
     * Runs when the new text is at least as long as the current number, e.g. after typing or
     * pasting. It first tries to parse the whole text, then only the part after the old number,
     * accepting a result only if its country is in phoneCountries. Otherwise, and on any deletion,
     * it keeps the country and stores the text minus a leading zero.
     */
    fun onChangePhoneNumber(phoneCountries: List<Country>, newNumber: String) =
        if (newNumber.length + 1 > number.length)
            (fromString(newNumber)?.takeIf {
                phoneCountries.any { c -> c.code == it.country.code }
            } ?: fromString(newNumber.removePrefix(number))?.takeIf {
                phoneCountries.any { c -> c.code == it.country.code }
            })
                ?: copy(number = newNumber.removeZeroAtNumberStart())
        else copy(number = newNumber.removeZeroAtNumberStart())

    override fun toString(): String = fullNumberOrEmpty()

    companion object {
        // Returns null if parsing throws NumberParseException or if no country's dial digits equal
        // p.countryCode.
        fun fromString(phone: String): Phone? {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val p = try {
                // With a null region, a number without a leading '+' throws and yields null.
                phoneUtil.parse(phone, null)
            } catch (e: NumberParseException) {
                return null
            }
            val country = Country.countries.values
                .find {
                    // Strips '+' and spaces from the dial so "+380" compares equal to calling code
                    // 380; the first match in map order wins.
                    it.dial.removePrefix("+")
                        .filterNot { it.isWhitespace() } == p.countryCode.toString()
                } ?: return null
            return fromString(phone, country)
        }


        /**
         * format phone number:
         * remove all symbols except digits and '+', if phone number have country code then format using this code
         * */
        fun fromString(
            phone: String,
            country: Country = DefaultCountry.ukraine
        ): Phone {
            // "+38 (050) 123" becomes "+38050123".
            val phoneNumberValue = phone.filter { it.isDigit() || it == '+' }

            var startPhoneNumber = country.dial.length
            val phoneContainCountryDial = phoneNumberValue.run {
                var value = false
                // Tries suffixes of the dial from longest to shortest, and the first one the text
                // starts with sets where the number begins. With dial "+380", "0501234567" matches
                // only "0", giving "501234567", while "380501234567" matches "380", giving the
                // same digits.
                for (index in 0 until country.dial.length) {
                    val dial = country.dial.substring(index)
                    if (startsWith(dial)) {
                        value = true
                        startPhoneNumber = country.dial.length - index
                        break
                    }
                }
                value
            }

            // When no suffix matches, the whole cleaned text is kept and the dial is blanked, so
            // fullNumber returns just that text.
            return if (phoneContainCountryDial)
                Phone(country, phoneNumberValue.substring(startPhoneNumber until phoneNumberValue.length))
            else Phone(
                country.copy(
                    dial = ""
                ), phoneNumberValue
            )
        }

        fun fromStringOrNull(
            phone: String,
            country: Country = DefaultCountry.ukraine
        ): Phone? = try {
            // Gives null instead of a phone that fails isValid.
            fromString(phone, country).takeIf { it.isValid() }
        } catch (e: Phone.IncorrectPhoneNumberException) {
            null
        }

        fun isValid(value: Phone): Boolean {
            val fullNumber = value.fullNumber(false)
            return try {
                val phoneUtil = PhoneNumberUtil.getInstance()
                val phoneNumber = phoneUtil.parse(fullNumber, value.country.code)
                // For UA, nine-digit national numbers starting with 75 or 77 are accepted before
                // the library check; all other numbers go to isValidNumber, and any parse
                // exception gives false.
                if (value.country.code == "UA") {
                    val numberDigits = phoneNumber.nationalNumber.toString()
                    if (numberDigits.startsWith("75") && numberDigits.length == 9)
                        return true
                    else {
                        if (numberDigits.startsWith("77") && numberDigits.length == 9)
                            return true
                    }
                }
                PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)
            } catch (e: Exception) {
                false
            }
        }

        // Has an empty number, so it renders as "".
        val EMPTY = Phone(DefaultCountry.ukraine)
    }
}
