/*
 * Lookup table from CurrentLocation.State ordinals to case numbers: COARSE maps to 1 and FINE to
 * 2. All other states stay 0.
 */
package app.ui.gps;

import ua.com.soltetec.models.CurrentLocation;

public abstract class CurrentLocationFallbackMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CurrentLocation.State.values().length];
        try {
            mapping[CurrentLocation.State.COARSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CurrentLocation.State.FINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
