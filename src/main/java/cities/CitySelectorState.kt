/*
 * Holds what the view renders: a loading flag, the selected city id and the city rows.
 */
package cities

data class CitySelectorState(
    val loading: Boolean,
    val selectionId: Int,
    val cities: List<CityVM>
)
