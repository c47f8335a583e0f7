/*
 * Chooses how the driver map zooms: a recorded driver toast update time wins, otherwise the active
 * order's status picks the start, end or route zoom on the shared component.
 */
package app.driverlocation;

import app.mvi.Channel2;

import ua.com.soltetec.components.orders.accepted.driveronmap.DriverOnMapComponent;
import ua.com.soltetec.models.order.Order;
import ua.com.soltetec.models.order.OrderStatus;

public final class DriverMapZoomer {
    public final DriverOnMapComponent component;
    /**
     * While false, applyZoom does nothing; the constructor starts it as true.
     */
    public boolean enabled;

    public DriverMapZoomer(DriverOnMapComponent driverOnMapComponent) {
        this.component = driverOnMapComponent;
        this.enabled = true;
    }

    public final void applyZoom() {
        if (this.enabled) {
            DriverOnMapComponent driverOnMapComponent = this.component;
            // Zero means no update time has been recorded, so only in that case does the order
            // status decide the zoom.
            if (driverOnMapComponent.driverToast.lastUpdateMillis != 0) {
                driverOnMapComponent.zoomToDriver();
                return;
            }
            OrderStatus status = ((Order) ((Channel2) driverOnMapComponent.getChanActiveOrder()).getValue()).getStatus();
            if (status == OrderStatus.ACCEPTED || status == OrderStatus.ARRIVED) {
                driverOnMapComponent.zoomDriverStart();
            } else if (status == OrderStatus.IN_PROGRESS || status == OrderStatus.COMPLETED) {
                driverOnMapComponent.zoomDriverEnd();
            } else {
                // Any status other than the four named above falls back to the whole route.
                driverOnMapComponent.zoomToRoute();
            }
        }
    }
}
