package app.map

import android.os.Parcelable
import com.google.android.gms.maps.model.CameraPosition
import app.map2.LatLon

// provider 0 holds a Google camera position, provider 1 a Huawei one.
class CameraPositionWrapper private constructor(
    val provider: Int,
    val position: Parcelable
) {

    /**
     * Tag 0 tells toLatLon to cast the position back to the Google type.
     */
    constructor(gmsCameraPosition: CameraPosition) : this(0, gmsCameraPosition)

    constructor(hmsCameraPosition: com.huawei.hms.maps.model.CameraPosition) : this(1, hmsCameraPosition)

    /**
     * Any provider other than 0 is read as Huawei. Only the two constructors set provider, so it is always
     * 0 or 1.
     */
    fun toLatLon(): LatLon {
        return when (provider) {
            0 -> (position as CameraPosition).target.let { LatLon(it.latitude, it.longitude) }
            else -> (position as com.huawei.hms.maps.model.CameraPosition).target.let { LatLon(it.latitude, it.longitude) }
        }
    }
}
