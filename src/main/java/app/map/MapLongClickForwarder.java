/*
 * Turns long clicks from either map SDK into one event: each overload converts its LatLng to a
 * LatLon, and dispatch hands it to MapEventListener.onMapLongClick.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;

import app.map2.LatLon;
import app.map3.MapEventDispatcher;
import app.map3.MapEventListener;

/**
 * Hands a map long-click point of either map, as a LatLon, to every listener of the dispatcher.
 */
public final class MapLongClickForwarder implements HuaweiMap.OnMapLongClickListener, GoogleMap.OnMapLongClickListener {

    public final MapEventDispatcher target;

    public MapLongClickForwarder(MapEventDispatcher mapEventDispatcher) {
        this.target = mapEventDispatcher;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapLongClickListener
    public final void onMapLongClick(com.google.android.gms.maps.model.LatLng point) {
        dispatch(new LatLon(point.latitude, point.longitude, -1f));
    }

    @Override // com.huawei.hms.maps.HuaweiMap.OnMapLongClickListener
    public final void onMapLongClick(com.huawei.hms.maps.model.LatLng point) {
        // Both overloads build the LatLon the same way, with -1f as its third argument.
        dispatch(new LatLon(point.latitude, point.longitude, -1f));
    }

    private void dispatch(LatLon latLon) {
        // The dispatcher's listener list is read anew on each long click; nothing is cached in
        // this class.
        for (MapEventListener listener : this.target.getListeners()) {
            listener.onMapLongClick(latLon);
        }
    }
}
