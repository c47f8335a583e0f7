/*
 * Immutable state rendered by the editor view. It holds the progress, order type, the places being
 * edited, whether home and work shortcuts show, an optional price and whether editing is allowed.
 */
package orders.placeseditor

import ua.com.soltetec.models.places.Place

data class PlacesEditorViewModel(
    val inProgress: Boolean,
    val isActiveOrder: Boolean,
    val isDelivery: Boolean,
    val editablePlaces: List<Place>,
    val showWork: Boolean,
    val showHome: Boolean,
    val newOrderPrice: String?,
    val isEditable: Boolean = false
) {
    /**
     * Lists every field, including isEditable, which defaults to false.
     */
    override fun toString(): String =
        "ViewModel(inProgress=$inProgress, isActiveOrder=$isActiveOrder, isDelivery=$isDelivery, editablePlaces=$editablePlaces, showWork=$showWork, showHome=$showHome, newOrderPrice=$newOrderPrice, isEditable=$isEditable)"
}
