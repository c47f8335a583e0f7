/*
 * Wraps either a Google or a Huawei map polygon behind the app's MapPolygon interface. The public
 * constructor chosen fixes platform, and removeFromMap casts delegate back to that type.
 */
package app.map

import com.google.android.gms.maps.model.Polygon
import app.map.shapes.MapPolygon

// platform 0 wraps a Google polygon, any other value a Huawei one.
class PolygonAdapter private constructor(
    val platform: Int,
    val delegate: Any
) : MapPolygon {

    constructor(gmsPolygon: Polygon) : this(0, gmsPolygon) {

    }

    constructor(hmsPolygon: com.huawei.hms.maps.model.Polygon) : this(1, hmsPolygon) {

    }

    override fun removeFromMap() {
        when (platform) {
            0 -> (delegate as Polygon).remove()
            else -> (delegate as com.huawei.hms.maps.model.Polygon).remove()
        }
    }
}
