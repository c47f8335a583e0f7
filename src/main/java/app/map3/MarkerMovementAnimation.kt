/*
 * Mutable state for moving and rotating one marker between two coordinates, compared by value
 * across all six fields.
 */
package app.map3

import app.map2.LatLon

class MarkerMovementAnimation {
    var positionAnimationRunnable: Runnable? = null
    var latLngFrom: LatLon? = null
    var latLngTo: LatLon? = null
    var rotation: Float = 0f
    var rotationFrom: Float = 0f
    var startTime: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarkerMovementAnimation) return false
        if (positionAnimationRunnable != other.positionAnimationRunnable) return false
        if (latLngFrom != other.latLngFrom) return false
        if (latLngTo != other.latLngTo) return false
        // Uses compareTo rather than ==, so NaN equals NaN and 0.0f differs from -0.0f, matching
        // the Float.hashCode used below.
        if (rotation.compareTo(other.rotation) != 0) return false
        if (rotationFrom.compareTo(other.rotationFrom) != 0) return false
        return startTime == other.startTime
    }

    /**
     * The fields are mutable, so the hash changes whenever any of them does, and entries in hash
     * collections must not be mutated.
     */
    override fun hashCode(): Int {
        // A null runnable or coordinate contributes 0 before each multiply-by-31 step.
        var result = positionAnimationRunnable?.hashCode() ?: 0
        result = result * 31 + (latLngFrom?.hashCode() ?: 0)
        result = result * 31 + (latLngTo?.hashCode() ?: 0)
        result = result * 31 + rotation.hashCode()
        result = result * 31 + rotationFrom.hashCode()
        return result * 31 + startTime.hashCode()
    }

    override fun toString(): String =
        "MarkerMovementAnimation(positionAnimationRunnable=$positionAnimationRunnable, latLngFrom=$latLngFrom" +
            ", latLngTo=$latLngTo, rotation=$rotation, rotationFrom=$rotationFrom, startTime=$startTime)"
}
