package app.map.shapes;

import app.map2.LatLon;

import java.util.List;

/** A line drawn on the map, whichever map SDK holds it. */
public interface MapPolyline {
    List<LatLon> getPoints();

    void setPoints(List<LatLon> points);

    void removeFromMap();
}
