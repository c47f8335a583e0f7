/*
 * Holds two ordinal-indexed tables, filled once in the static initializer, that switches over
 * MapStyle and CapType read to turn a constant into a case number; unset entries stay 0.
 */
package app.map;

import app.map.api.MapStyle;
import app.map2.CapType;

// Ordinal lookup tables for switches over MapStyle and CapType.
public abstract class MapThemeMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] themeMapping = new int[MapStyle.values().length];
        // Slot 0 maps to case 1 and slot 1 to case 2; if the constant cannot be resolved, the
        // NoSuchFieldError is swallowed and that slot keeps 0.
        try {
            MapStyle theme = MapStyle.PHOENIX_DARK;
            themeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MapStyle theme = MapStyle.PHOENIX_DARK;
            themeMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = themeMapping;
        // CapType gets one entry: slot 0 maps to case 1, and every other slot stays 0.
        int[] shapeMapping = new int[CapType.values().length];
        try {
            CapType shape = CapType.ROUND;
            shapeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = shapeMapping;
    }
}
