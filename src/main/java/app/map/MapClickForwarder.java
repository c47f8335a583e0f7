/*
 * Adapts the click callbacks of the Google and Huawei maps to the app's MapEventListener: each
 * overload turns its SDK's LatLng into a LatLon, and dispatch fans it out.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;

import app.map2.LatLon;
import app.map3.MapEventDispatcher;
import app.map3.MapEventListener;

/**
 * Hands a map click point of either map, as a LatLon, to every listener of the dispatcher.
 */
public final class MapClickForwarder implements HuaweiMap.OnMapClickListener, GoogleMap.OnMapClickListener {

    public final MapEventDispatcher target;

    public MapClickForwarder(MapEventDispatcher mapEventDispatcher) {
        this.target = mapEventDispatcher;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapClickListener
    public final void onMapClick(com.google.android.gms.maps.model.LatLng point) {
        dispatch(new LatLon(point.latitude, point.longitude, -1f));
    }

    @Override // com.huawei.hms.maps.HuaweiMap.OnMapClickListener
    public final void onMapClick(com.huawei.hms.maps.model.LatLng point) {
        // Huawei points take the same path as Google ones, so listeners cannot tell the SDKs
        // apart.
        dispatch(new LatLon(point.latitude, point.longitude, -1f));
    }

    private void dispatch(LatLon latLon) {
        // The listener list is fetched from the dispatcher on every click rather than held here.
        for (MapEventListener listener : this.target.getListeners()) {
            listener.onMapClick(latLon);
        }
    }
}
