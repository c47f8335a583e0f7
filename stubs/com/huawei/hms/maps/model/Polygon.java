// Stand-in for HMS Map Kit Polygon (Huawei Mobile Services, not served): an area on the map.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Object> shapes;
    private final List<LatLng> points;

    public Polygon(PolygonOptions options, List<Object> shapes) {
        this.points = new ArrayList<>(options.points);
        this.shapes = shapes;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void remove() {
        shapes.remove(this);
    }
}
