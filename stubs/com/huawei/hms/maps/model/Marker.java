// Stand-in for HMS Map Kit Marker (Huawei Mobile Services, not served): a marker on the map and its info window.
package com.huawei.hms.maps.model;

import java.util.List;

public final class Marker {
    private final String id;
    private final List<Object> shapes;
    private String title;
    private LatLng position;
    private float rotation;
    private float alpha = 1f;
    private boolean draggable;
    private boolean infoWindowShown;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private float infoWindowAnchorU = 0.5f;
    private float infoWindowAnchorV;

    public Marker(String id, MarkerOptions options, List<Object> shapes) {
        this.id = id;
        this.shapes = shapes;
        this.position = options.position;
        this.draggable = options.draggable;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    public String getId() {
        return id;
    }

    public void remove() {
        shapes.remove(this);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /**
     * Only sets a flag; no window is drawn. Showing it here does not hide another marker's window,
     * unlike the library, which shows one info window at a time.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setInfoWindowAnchor(float u, float v) {
        infoWindowAnchorU = u;
        infoWindowAnchorV = v;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
