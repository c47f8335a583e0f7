/*
 * One city row: its id, display name, and the country code that picks its flag.
 */
package cities

data class CityVM(
    val cityId: Int,
    val name: String,
    val countryCode: String,
)
