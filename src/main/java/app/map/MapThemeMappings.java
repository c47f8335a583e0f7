package app.map;

import app.map.api.MapTheme;
import app.map.style.ShapeStyle;

// Ordinal lookup tables for switches over MapTheme and ShapeStyle.
public abstract class MapThemeMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized from values(), so every ordinal can index it. Unlisted ordinals stay 0, which
        // selects no case.
        int[] themeMapping = new int[MapTheme.values().length];
        // A NoSuchFieldError is swallowed so the class still loads if the constant is absent at
        // run time.
        try {
            MapTheme theme = MapTheme.PHOENIX_DARK;
            themeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MapTheme theme = MapTheme.PHOENIX_DARK;
            themeMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = themeMapping;
        int[] shapeMapping = new int[ShapeStyle.values().length];
        try {
            ShapeStyle shape = ShapeStyle.ROUND;
            shapeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = shapeMapping;
    }
}
