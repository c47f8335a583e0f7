package app.map

import android.os.Parcelable
import com.google.android.gms.maps.model.CameraPosition
import app.map2.LatLon

// type 0 holds a Google camera position, type 1 a Huawei one.
class CameraPositionWrapper private constructor(
    private val type: Int,
    private val position: Parcelable
) {

    /**
     * Tag 0 tells toLatLon to cast the position back to the Google type.
     */
    constructor(gmsCameraPosition: CameraPosition) : this(0, gmsCameraPosition)

    constructor(hmsCameraPosition: com.huawei.hms.maps.model.CameraPosition) : this(1, hmsCameraPosition)

    /**
     * Any type other than 0 is read as Huawei. Only the two constructors set type, so it is always
     * 0 or 1.
     */
    fun toLatLon(): LatLon {
        return when (type) {
            0 -> (position as CameraPosition).target.let { LatLon(it.latitude, it.longitude) }
            else -> (position as com.huawei.hms.maps.model.CameraPosition).target.let { LatLon(it.latitude, it.longitude) }
        }
    }
}
