/*
 * Lookup table from CurrentLocation.State ordinals to case numbers 1 to 4, in the order DISABLE,
 * PERMISSION_DENIED, COARSE, FINE. Any state not listed reads 0.
 */
package app.ui.gps;

import ua.com.soltetec.models.CurrentLocation;

public abstract class CurrentLocationStateMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CurrentLocation.State.values().length];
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
