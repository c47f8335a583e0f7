/*
 * Builds two lookup tables indexed by enum ordinal. The first gives DonationType ONE_TIME 1 and
 * REGULAR 2. The second gives RegularDonationsType NONE 1, FIXED 2 and PERCENT 3.
 */
package donation;

import ua.com.soltetec.models.promo.donation.DonationType;
import ua.com.soltetec.models.promo.donation.RegularDonationsType;

public abstract class DonationSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The table is sized by the runtime value count, so any constant not listed keeps 0. A
        // listed constant that is missing at runtime raises NoSuchFieldError, which is caught, so
        // its slot also stays 0.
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
        int[] regularMapping = new int[RegularDonationsType.values().length];
        try {
            regularMapping[RegularDonationsType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            regularMapping[RegularDonationsType.FIXED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            regularMapping[RegularDonationsType.PERCENT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$1 = regularMapping;
    }
}
