// Stand-in for HMS Map Kit Polyline (Huawei Mobile Services, not served): a line on the map.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Object> shapes;
    private List<LatLng> points;

    public Polyline(PolylineOptions options, List<Object> shapes) {
        this.points = new ArrayList<>(options.points);
        this.shapes = shapes;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        shapes.remove(this);
    }
}
