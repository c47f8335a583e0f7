package app.map;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.map3.InfoWindowAdapter;

/**
 * Wraps one InfoWindowAdapter, fixed at construction, as the Google map's info window adapter.
 */
public final class MapViewHolder implements GoogleMap.InfoWindowAdapter {
    public final InfoWindowAdapter state;

    public MapViewHolder(InfoWindowAdapter infoWindowAdapter) {
        this.state = infoWindowAdapter;
    }

    /** Custom content comes only from getInfoWindow. */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return this.state.getInfoWindowView(new MarkerAdapter(marker));
    }
}
