// Stand-in for HMS Map Kit VisibleRegion (Huawei Mobile Services, not served): the part of the map on screen.
package com.huawei.hms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
