/*
 * Map callbacks: clicks as LatLon, marker clicks by index, camera moves split by source, and a
 * flag for whether all points are contained.
 */
package app.map3;

import app.map2.LatLon;

public interface MapEventListener {
    void onMapClick(LatLon latLon);

    void onMapLongClick(LatLon latLon);

    void onMarkerClick(int index);

    void onCameraMoveByUser();

    void onCameraMoveByApi();

    void onAllPointsContained(boolean contained);
}
