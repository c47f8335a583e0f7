/*
 * Hands a ready HuaweiMap, wrapped in HmsMapAdapter, to the listener. A null map throws at the !!
 * before the listener runs.
 */
package app.map.huawei

import app.map.api.MapWrapper
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback

class HmsMapReadyCallback(private val listener: (MapWrapper) -> Unit) : OnMapReadyCallback {

    override fun onMapReady(map: HuaweiMap?) {
        val adapter = HmsMapAdapter(map!!)
        listener.invoke(adapter)
    }
}
