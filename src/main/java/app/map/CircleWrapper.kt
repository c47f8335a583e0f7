package app.map

import com.google.android.gms.maps.model.Circle

// provider 0 wraps a Google circle, any other value a Huawei one.
class CircleWrapper private constructor(
    val provider: Int,
    val circle: Any
) {

    constructor(gmsCircle: Circle) : this(0, gmsCircle)

    constructor(hmsCircle: com.huawei.hms.maps.model.Circle) : this(1, hmsCircle)

    /**
     * Removes the circle from its map.
     */
    fun remove2() {
        when (provider) {
            0 -> (circle as Circle).remove()
            else -> (circle as com.huawei.hms.maps.model.Circle).remove()
        }
    }

    /**
     * Sets the circle's radius in metres.
     */
    fun setCircleRadius(radius: Float) {
        when (provider) {
            0 -> (circle as Circle).radius = radius.toDouble()
            else -> (circle as com.huawei.hms.maps.model.Circle).radius = radius.toDouble()
        }
    }
}
