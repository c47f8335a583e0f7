/*
 * Builds two lookup tables indexed by ordinal, in the reverse order of DonationSwitchMappings. The
 * first is for RegularDonationsType, with NONE 1, FIXED 2 and PERCENT 3. The second is for
 * DonationType, with ONE_TIME 1 and REGULAR 2.
 */
package donation;

import ua.com.soltetec.models.promo.donation.DonationType;
import ua.com.soltetec.models.promo.donation.RegularDonationsType;

public abstract class RegularSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] mapping = new int[RegularDonationsType.values().length];
        // Each store is guarded separately, so a constant missing at runtime leaves only its own
        // slot at 0 and does not stop the rest.
        try {
            mapping[RegularDonationsType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[RegularDonationsType.FIXED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[RegularDonationsType.PERCENT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = mapping;
        int[] typeMapping = new int[DonationType.values().length];
        try {
            typeMapping[DonationType.ONE_TIME.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            typeMapping[DonationType.REGULAR.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$1 = typeMapping;
    }
}
