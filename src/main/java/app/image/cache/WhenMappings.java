/*
 * Builds a lookup table from FillMode ordinals to switch case numbers, sized to the enum's value
 * count at run time.
 */
package app.image.cache;

import app.render.FillMode;

public abstract class WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FillMode.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError leaves that slot at 0 while
        // the other slot is still filled.
        try {
            FillMode fill = FillMode.FILL;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FillMode fill = FillMode.FILL;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
