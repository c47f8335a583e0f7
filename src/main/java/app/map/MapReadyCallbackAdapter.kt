/*
 * When the Google map is ready, wraps it in GoogleMapAdapter and hands that to the callback as a
 * MapWrapper.
 */
package app.map

import app.map.api.MapWrapper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

internal class MapReadyCallbackAdapter(
    private val callback: (MapWrapper) -> Unit
) : OnMapReadyCallback {
    override fun onMapReady(gmsMap: GoogleMap) {
        var hmsMapAdapter = GoogleMapAdapter(gmsMap)
        callback.invoke(hmsMapAdapter)
    }
}
