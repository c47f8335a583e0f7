/*
 * Lookup table, built once when the class loads, that maps CurrentLocation.State ordinals to case
 * numbers: DISABLE 1, PERMISSION_DENIED 2, COARSE 3, FINE 4.
 */
package app.core3;

import ua.com.soltetec.models.CurrentLocation;

public abstract class LocationStateMapping {
    // Maps CurrentLocation.State ordinals to switch case indices.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CurrentLocation.State.values().length];
        // Each entry is set in its own try. A constant absent from the enum at run time leaves its
        // slot at 0 instead of failing class initialisation, and states not listed here also read
        // 0.
        try {
            mapping[CurrentLocation.State.DISABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CurrentLocation.State.PERMISSION_DENIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CurrentLocation.State.COARSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CurrentLocation.State.FINE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
