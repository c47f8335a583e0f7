/*
 * Builds a table indexed by ProfileAddInfo.Field ordinal that holds a case number from 1 to 7 for
 * each listed constant, from DATE_OF_BIRTH as 1 to SILENT_DRIVER as 7. The table is sized to all
 * Field constants, and entries for constants not listed stay 0.
 */
package app.profile.addinfo;

import ua.com.soltetec.models.ProfileAddInfo;

public abstract class ProfileFieldMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ProfileAddInfo.Field.values().length];
        // Each lookup has its own try block, so a constant missing at run time raises
        // NoSuchFieldError only for that entry. That entry stays 0 while the others are still
        // filled.
        try {
            mapping[ProfileAddInfo.Field.DATE_OF_BIRTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProfileAddInfo.Field.SEX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProfileAddInfo.Field.CHILDREN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProfileAddInfo.Field.ANIMALS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProfileAddInfo.Field.CAR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProfileAddInfo.Field.NO_MUSIC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProfileAddInfo.Field.SILENT_DRIVER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
