package orders.placeseditor

/**
 * Opens the places editor: for an active order changes are sent as order updates, and editing is
 * allowed only when isEditable.
 */
data class EditorInput(val isActiveOrder: Boolean, val isEditable: Boolean)
