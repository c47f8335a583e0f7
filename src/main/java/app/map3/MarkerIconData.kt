/*
 * Mutable holder of a marker with its icon, vector resource and zoom, compared by value across all
 * four fields.
 */
package app.map3

import com.ua.soltetec.services.map.components.Marker

class MarkerIconData(
    var marker: Marker? = null,
    var iconResId: Int = 0,
    var vectorResId: Int = 0,
    var markerZoom: Float? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarkerIconData) return false
        if (marker != other.marker) return false
        if (iconResId != other.iconResId) return false
        if (vectorResId != other.vectorResId) return false
        if (markerZoom != other.markerZoom) return false
        return true
    }

    /**
     * Every field is a var, so changing one after the object is put in a hash set or used as a map
     * key leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        // A missing marker hashes as 0.
        var result = marker?.hashCode() ?: 0
        result = result * 31 + iconResId.hashCode()
        result = result * 31 + vectorResId.hashCode()
        return result * 31 + (markerZoom?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "MarkerIconData(marker=$marker, iconResId=$iconResId, vectorResId=$vectorResId, markerZoom=$markerZoom)"
}
