/*
 * Builds a table once, at class initialisation, that maps Order.SearchDriverStatus.Status ordinals
 * to branch numbers 1 to 4 for FREE_ETHER, SUGGESTED, MATCHING and TAKEN.
 */
package app.ordersearch;

import ua.com.soltetec.models.order.Order;

public abstract class WhenMappings {
    // Maps search status ordinals to branch numbers of a switch
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized by the enum's constant count, and any constant not listed keeps 0.
        int[] mapping = new int[Order.SearchDriverStatus.Status.values().length];
        // Each entry is guarded on its own, so a missing constant leaves its slot at 0 and class
        // loading still succeeds.
        try {
            mapping[Order.SearchDriverStatus.Status.FREE_ETHER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Order.SearchDriverStatus.Status.SUGGESTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Order.SearchDriverStatus.Status.MATCHING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Order.SearchDriverStatus.Status.TAKEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
