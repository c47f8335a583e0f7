/*
 * Computes the time left before an accepted order begins and returns it as a UTC Calendar whose
 * millisecond value is the remaining duration, not a date. A fixed order time takes precedence
 * over the expiry, and null means no countdown applies.
 */
package app.driverlocation;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.mvi.Channel2;

import ua.com.soltetec.components.orders.accepted.driveronmap.DriverOnMapComponent;
import ua.com.soltetec.models.order.Order;
import ua.com.soltetec.models.order.OrderStatus;

public final class OrderCountdownProvider {
    public final DriverOnMapComponent component;
    public long lastUpdateMillis;

    public OrderCountdownProvider(DriverOnMapComponent driverOnMapComponent) {
        this.component = driverOnMapComponent;
    }

    public final Calendar getRemainingTime() {
        Order order = (Order) ((Channel2) this.component.getChanActiveOrder()).getValue();
        if (!order.isNotEmpty()) {
            return null;
        }
        // Only ACCEPTED orders get a countdown; every other status returns null.
        if (order.getStatus() != OrderStatus.ACCEPTED) {
            return null;
        }
        Date expiry = order.getExpiry();
        Date fixedDate = order.getOptions().getOrderTime().getTime();
        long currentTimeMillis = System.currentTimeMillis();
        // When a fixed time is set, the expiry is never consulted, even after the fixed time has
        // passed.
        if (fixedDate != null) {
            if (currentTimeMillis >= fixedDate.getTime()) {
                return null;
            }
            // UTC keeps the fields free of any zone offset, so for example 90000 ms left reads as
            // minute 1, second 30.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTimeInMillis(fixedDate.getTime() - currentTimeMillis);
            return calendar;
        }
        // Reached only without a fixed time; a missing or already past expiry returns null.
        if (expiry != null && System.currentTimeMillis() < expiry.getTime()) {
            Calendar calendar2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar2.setTimeInMillis(expiry.getTime() - currentTimeMillis);
            return calendar2;
        }
        return null;
    }
}
