/*
 * Maps the ordinals of ProfileAddInfo.Sex MALE, FEMALE and OTHER to 1, 2 and 3 in a table sized to
 * all Sex constants. Any other constant, or one missing at run time, keeps 0.
 */
package app.profile.addinfo;

import ua.com.soltetec.models.ProfileAddInfo;

public abstract class ProfileSexMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ProfileAddInfo.Sex.values().length];
        try {
            mapping[ProfileAddInfo.Sex.MALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProfileAddInfo.Sex.FEMALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProfileAddInfo.Sex.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
