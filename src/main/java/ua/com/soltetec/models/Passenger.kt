/*
 * Pairs a Phone with a name and offers presence and phone-validity checks.
 */
package ua.com.soltetec.models

/**
 * Пассажир.
 */
data class Passenger(
    val phone: Phone,
    val name: String
) {
    /**
     * Gives the same result as data-class equals, since phone and name are its only properties.
     */
    fun compare(passenger: Passenger): Boolean {
        return phone == passenger.phone && name == passenger.name
    }

    fun hasName(): Boolean {
        return name.isNotBlank()
    }

    fun hasValidPhone(): Boolean {
        return phone.isValid()
    }

    /**
     * Unlike hasName(), a whitespace-only name counts as non-empty here.
     */
    fun isNotEmpty(): Boolean {
        return phone.number.isNotEmpty() || name.isNotEmpty()
    }

    fun isPhoneNumberNotEmpty(): Boolean {
        return phone.number.isNotEmpty()
    }

    companion object {
        val EMPTY = Passenger(Phone.EMPTY, "")
    }
}
