package cities

/**
 * selectionId is compared with CityVM.cityId to mark the selected row.
 */
data class ViewModel(
    val loading: Boolean,
    val selectionId: Int,
    val cities: List<CityVM>
)
