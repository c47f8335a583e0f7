package app.map

import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import app.map2.LatLon
import shapes.MapPolyline

// platform 0 wraps a Google polyline, any other value a Huawei one.
class PolylineAdapter private constructor(
    val platform: Int,
    val delegate: Any
) : MapPolyline {

    /**
     * Only these constructors set platform, pairing 0 with a Google polyline and 1 with a Huawei
     * one, so every cast below matches.
     */
    constructor(gmsPolyline: v4.h_2) : this(0, gmsPolyline) {

    }

    constructor(hmsPolyline: com.huawei.hms.maps.model.Polyline) : this(1, hmsPolyline) {

    }

    /**
     * Each call builds a new list. Changing it does not move the line, so edits must go back
     * through setPoints.
     */
    override fun getPoints(): ArrayList<LatLon> {
        return when (platform) {
            0 -> {
                val polyline = delegate as v4.h_2
                val points: ArrayList<LatLng>?
                try {
                    val proxy = polyline.a as p4.g_2
                    val parcel = proxy.M(4, proxy.O())
                    points = parcel.createTypedArrayList(LatLng.CREATOR)
                    parcel.recycle()
                } catch (e: RemoteException) {
                    throw h0.a_2(e)
                }
                // Throws a NullPointerException if the parcel held a null list. A line with no
                // points gives an empty list.
                points!!.mapTo(ArrayList<LatLon>()) {
                    LatLon(it.latitude, it.longitude)
                }
            }

            else -> {
                (delegate as com.huawei.hms.maps.model.Polyline).points.mapTo(ArrayList<LatLon>()) {
                    LatLon(it.latitude, it.longitude)
                }
            }
        }
    }

    override fun setPoints(value: List<LatLon>) {
        when (platform) {
            0 -> {
                val polyline = delegate as v4.h_2
                // Conversion happens before the try, so only the parcel work below is covered by
                // the RemoteException handler.
                val gmsPoints = value.map { com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude) }
                try {
                    val proxy = polyline.a as p4.g_2
                    val parcel = proxy.O()
                    parcel.writeTypedList(gmsPoints)
                    proxy.P(3, parcel)
                } catch (e: RemoteException) {
                    throw h0.a_2(e)
                }
            }

            else -> (delegate as com.huawei.hms.maps.model.Polyline).points =
                value.map { com.huawei.hms.maps.model.LatLng(it.latitude, it.longitude) }
        }
    }

    override fun removeFromMap() {
        when (platform) {
            0 -> {
                val polyline = delegate as v4.h_2
                try {
                    val proxy = polyline.a as p4.g_2
                    proxy.P(1, proxy.O())
                } catch (e: RemoteException) {
                    throw h0.a_2(e)
                }
            }
            else -> (delegate as com.huawei.hms.maps.model.Polyline).remove()
        }
    }
}
