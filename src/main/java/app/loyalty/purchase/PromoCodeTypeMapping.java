/*
 * Builds a lookup from PromoCode.Type ordinals to small case numbers: PERCENT maps to 1 and FIXED
 * to 2. Every other ordinal stays 0.
 */
package app.loyalty.purchase;

import ua.com.soltetec.models.PromoCode;

public abstract class PromoCodeTypeMapping {
    // Maps PromoCode.Type ordinals to switch case indices.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PromoCode.Type.values().length];
        try {
            mapping[PromoCode.Type.PERCENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PromoCode.Type.FIXED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
