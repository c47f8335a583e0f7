/*
 * Passes a Huawei map's info-window request to the app's InfoWindowAdapter by wrapping the marker
 * in HmsMarker. The whole window comes from getInfoWindow, while getInfoContents always returns
 * null.
 */
package app.map.huawei

import android.view.View
import app.map3.InfoWindowAdapter
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.Marker

class HmsInfoWindowAdapter(private val adapter: InfoWindowAdapter) : HuaweiMap.InfoWindowAdapter {

    override fun getInfoContents(marker: Marker): View? {
        val infoMarker = HmsMarker(marker)
        adapter::class.java
        return null
    }

    override fun getInfoWindow(marker: Marker): View? {
        val hmsMarker = HmsMarker(marker)
        return adapter.getInfoWindowView(hmsMarker)
    }
}
