/*
 * Fills, once at class load, an int array indexed by PromoCode.Type ordinal: PERCENT maps to 1,
 * FIXED to 2, and any other constant to 0.
 */
package app.order.payment;

import ua.com.soltetec.models.PromoCode;

// Ordinal-to-branch table used by switches over PromoCode.Type.
public abstract class PromoCodeTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PromoCode.Type.values().length];
        try {
            mapping[PromoCode.Type.PERCENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        // Each constant has its own try block, so a missing PERCENT still lets FIXED be recorded.
        try {
            mapping[PromoCode.Type.FIXED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
