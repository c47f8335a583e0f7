/*
 * Wraps one of three DriverOnMapComponent lambdas as a Kotlin Function1 over a LatLon, choosing
 * the lambda by the kind given at construction.
 */
package app.driverlocation;

import kotlin.jvm.functions.Function1;

import app.map2.LatLon;

import ua.com.soltetec.components.orders.accepted.driveronmap.DriverOnMapComponent;

public final class DriverOnMapFunction implements Function1 {
    /**
     * 0 selects the start zoom, 1 the end zoom, and any other value the zoom to the driver.
     */
    public final int kind;
    public final DriverOnMapComponent component;

    public DriverOnMapFunction(DriverOnMapComponent driverOnMapComponent, int kind) {
        this.kind = kind;
        this.component = driverOnMapComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to LatLon, so any other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return DriverOnMapComponent.onZoomDriverStart$lambda$21(this.component, (LatLon) obj);
            case 1:
                return DriverOnMapComponent.onZoomDriverEnd$lambda$25(this.component, (LatLon) obj);
            default:
                return DriverOnMapComponent.onZoomToDriver$lambda$27(this.component, (LatLon) obj);
        }
    }
}
