/*
 * Builds a lookup table once, when the class loads. Code that switches on a PlacementAnchor can
 * index this table by ordinal to get a case number from 1 to 8.
 */
package app.compose.shapes;

/**
 * Maps PlacementAnchor ordinals to switch case numbers; entries left at 0 fall to the default
 * branch.
 */
public abstract class WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized to the enum's value count at runtime. The writes below fill indexes
        // 0, 4, 1, 2, 3, 5, 6 and 7, in that order, with cases 1 to 8; for example, index 4 gets
        // case 2.
        int[] is = new int[PlacementAnchor.values().length];
        try {
            PlacementAnchor position = PlacementAnchor.START_TOP;
            is[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            PlacementAnchor position = PlacementAnchor.START_TOP;
            is[4] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            PlacementAnchor position = PlacementAnchor.START_TOP;
            is[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            PlacementAnchor position = PlacementAnchor.START_TOP;
            is[2] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            PlacementAnchor position = PlacementAnchor.START_TOP;
            is[3] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            PlacementAnchor position = PlacementAnchor.START_TOP;
            is[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            PlacementAnchor position = PlacementAnchor.START_TOP;
            is[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            PlacementAnchor position = PlacementAnchor.START_TOP;
            is[7] = 8;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = is;
    }
}
