/*
 * Wraps a five-argument marker callback as a Kotlin Function5 and routes it by kind to
 * DriverOnMapComponent or NearCarsComponent; the arguments are cast to LatLon, String, Float, Long
 * and Long, in that order.
 */
package app.driverlocation;

import kotlin.jvm.functions.Function5;

import app.map2.LatLon;
import app.mvi.ViewLifecycleAdapter;

import ua.com.soltetec.components.orders.accepted.driveronmap.DriverOnMapComponent;
import ua.com.soltetec.components.orders.create.nearcars.NearCarsComponent;

public final class OrderBindingFunction implements Function5 {
    public final int kind;
    /**
     * Held as the common ViewLifecycleAdapter and cast in invoke, so kind and component must match
     * or the cast fails.
     */
    public final ViewLifecycleAdapter component;

    public OrderBindingFunction(ViewLifecycleAdapter viewLifecycleAdapter, int kind) {
        this.kind = kind;
        this.component = viewLifecycleAdapter;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        switch (this.kind) {
            case 0:
                return DriverOnMapComponent.onAttachedMarkerUpdate$lambda$31((DriverOnMapComponent) this.component, (LatLon) obj, (String) obj2, (Float) obj3, (Long) obj4, (Long) obj5);
            // Every kind other than 0 goes to NearCarsComponent.
            default:
                return NearCarsComponent.moveMarker$lambda$22((NearCarsComponent) this.component, (LatLon) obj, (String) obj2, (Float) obj3, (Long) obj4, (Long) obj5);
        }
    }
}
