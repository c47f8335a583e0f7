package app.map

import android.os.RemoteException
import shapes.MapPolygon

// platform 0 wraps a Google polygon, any other value a Huawei one.
class PolygonAdapter private constructor(
    val platform: Int,
    val delegate: Any
) : MapPolygon {

    /**
     * The primary constructor is private, so platform and the delegate type always match and the
     * casts in removeFromMap cannot fail.
     */
    constructor(gmsPolygon: v4.g_2) : this(0, gmsPolygon) {

    }

    constructor(hmsPolygon: com.huawei.hms.maps.model.Polygon) : this(1, hmsPolygon) {

    }

    override fun removeFromMap() {
        when (platform) {
            0 -> {
                val polygon = delegate as v4.g_2
                try {
                    val proxy = polygon.a as p4.d_2
                    proxy.P(1, proxy.O())
                } catch (e: RemoteException) {
                    throw h0.a_2(e)
                }
            }
            else -> (delegate as com.huawei.hms.maps.model.Polygon).remove()
        }
    }
}
