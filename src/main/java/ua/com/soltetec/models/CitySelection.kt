/*
 * Pairs a chosen city with whether the user picked it manually.
 */
package ua.com.soltetec.models

data class CitySelection(
    val city: City = City(),
    val manuallySelection: Boolean = false,
)
