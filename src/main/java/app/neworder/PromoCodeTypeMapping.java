/*
 * PERCENT gets 1, FIXED gets 2, and every other Type constant keeps the default 0.
 */
package app.neworder;

import ua.com.soltetec.models.PromoCode;

// Maps PromoCode.Type ordinals to switch case numbers.
public abstract class PromoCodeTypeMapping {
    public static final int[] SWITCH_MAPPING;

    static {
        int[] mapping = new int[PromoCode.Type.values().length];
        // A NoSuchFieldError leaves that slot at 0 instead of failing class initialisation.
        try {
            mapping[PromoCode.Type.PERCENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PromoCode.Type.FIXED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAPPING = mapping;
    }
}
