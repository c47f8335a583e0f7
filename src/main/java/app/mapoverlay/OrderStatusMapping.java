/*
 * Builds, once at class load, an int table indexed by OrderStatus ordinal: PROCESSING, ACCEPTED,
 * ARRIVED and IN_PROGRESS get 1 to 4, and every other status stays 0.
 */
package app.mapoverlay;

import ua.com.soltetec.models.order.OrderStatus;

// Switch table for OrderStatus values
public abstract class OrderStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[OrderStatus.values().length];
        // Each lookup is guarded separately, so a constant missing at run time leaves its slot at
        // 0 instead of failing class initialisation.
        try {
            mapping[OrderStatus.PROCESSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OrderStatus.ACCEPTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OrderStatus.ARRIVED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OrderStatus.IN_PROGRESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
