/*
 * Lets callers read the camera position as a LatLon and switch the my-location display on or off.
 */
package app.map3;

import app.map2.LatLon;

public interface MapControls {
    LatLon getCameraPosition();

    void setMyLocationEnabled(boolean enabled);
}
