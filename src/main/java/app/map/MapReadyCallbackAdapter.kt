package app.map

import app.map.api.MapWrapper

internal class MapReadyCallbackAdapter(
    private val callback: (MapWrapper) -> Unit
) : t4.e_2 {
    /**
     * Every ready call wraps the map in a new adapter and passes it on.
     */
    override fun onMapReady(gmsMap: t4.c) {
        var hmsMapAdapter = GoogleMapAdapter(gmsMap)
        callback.invoke(hmsMapAdapter)
    }
}
