// Stand-in for HMS Map Kit Projection (Huawei Mobile Services, not served): Web Mercator between map points and screen pixels.
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double worldSize() {
        return 256d * Math.pow(2d, camera.zoom);
    }

    private static double x(double longitude) {
        return (longitude + 180d) / 360d;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5d - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * Ignores bearing and tilt and does not wrap longitude, so it gives a flat, north-up Mercator
     * view, while the library's projection accounts for the camera's rotation and tilt.
     */
    public Point toScreenLocation(LatLng point) {
        double size = worldSize();
        int px = (int) Math.round(width / 2d + (x(point.longitude) - x(camera.target.longitude)) * size);
        int py = (int) Math.round(height / 2d + (y(point.latitude) - y(camera.target.latitude)) * size);
        return new Point(px, py);
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double mx = x(camera.target.longitude) + (point.x - width / 2d) / size;
        double my = y(camera.target.latitude) + (point.y - height / 2d) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, mx * 360d - 180d);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, height));
        LatLng northeast = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
