/*
 * Lookup table indexed by DonationType ordinal, giving ONE_TIME 1 and REGULAR 2. Other slots stay
 * 0, as does the slot of a listed constant that is absent at runtime, because NoSuchFieldError is
 * caught.
 */
package donation;

import ua.com.soltetec.models.promo.donation.DonationType;

public abstract class DonationTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DonationType.values().length];
        try {
            mapping[DonationType.ONE_TIME.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[DonationType.REGULAR.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
