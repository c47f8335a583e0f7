/*
 * Chat location map contract: camera and device positions, a MapListener, and a my-location
 * toggle.
 */
package app.map.ui2;

import app.map2.LatLon;

public interface ChatLocationMapView2 {
    public LatLon getCameraPosition();

    public LatLon getCurrentPosition();

    public void setListener(MapListener listener);

    public void setMyLocationEnabled(boolean enabled);
}
