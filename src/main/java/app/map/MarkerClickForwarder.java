/*
 * Bridges marker clicks of both map SDKs to one MarkerClickListener by wrapping each SDK marker in
 * its adapter, MarkerAdapter for Google and HmsMarker for Huawei, before calling matches.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;

import app.map.api.MarkerClickListener;
import app.map.huawei.HmsMarker;

/**
 * Hands a clicked marker of either map, wrapped as the app's Marker, to the listener.
 */
public final class MarkerClickForwarder implements HuaweiMap.OnMarkerClickListener, GoogleMap.OnMarkerClickListener {

    public final MarkerClickListener target;

    public MarkerClickForwarder(MarkerClickListener markerClickListener) {
        this.target = markerClickListener;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public final boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        // The result of matches goes straight back to the SDK, whose click listener contract
        // treats true as the click being consumed.
        return this.target.matches(new MarkerAdapter(marker));
    }

    @Override // com.huawei.hms.maps.HuaweiMap.OnMarkerClickListener
    public final boolean onMarkerClick(com.huawei.hms.maps.model.Marker marker) {
        return this.target.matches(new HmsMarker(marker));
    }
}
