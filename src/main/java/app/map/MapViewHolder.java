package app.map;

import app.map3.InfoWindowAdapter;

/**
 * Wraps one InfoWindowAdapter, fixed at construction.
 */
public final class MapViewHolder {
    public final InfoWindowAdapter state;

    public MapViewHolder(InfoWindowAdapter infoWindowAdapter) {
        this.state = infoWindowAdapter;
    }
}
