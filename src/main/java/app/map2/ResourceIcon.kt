package app.map2

import app.storage2.IconDescriptor

/**
 * Marker icon from a bitmap resource.
 */
data class ResourceIcon(val resId: Int) : IconDescriptor()
