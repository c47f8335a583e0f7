package app.promo;

import ua.com.soltetec.models.PromoCode;

public abstract class PromoTypeSwitchMap {
    /**
     * Unlisted constants keep 0, so a switch over this array falls to its default branch.
     */
    public static final int[] $EnumSwitchMapping$0;

    // Maps enum ordinals to when-branch indices; constants missing at runtime are skipped.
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
