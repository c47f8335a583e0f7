// Stand-in for HMS Map Kit Circle (Huawei Mobile Services, not served): a circle on the map.
package com.huawei.hms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Object> shapes;
    private LatLng center;
    private double radius;

    public Circle(CircleOptions options, List<Object> shapes) {
        this.center = options.center;
        this.radius = options.radius;
        this.shapes = shapes;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void remove() {
        shapes.remove(this);
    }
}
