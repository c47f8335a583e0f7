/*
 * Maps each Place.FavoriteAttribute ordinal to a switch label: Home to 1, Work to 2 and any other
 * constant to 0. Each entry is set inside its own try, so a missing constant leaves its slot at 0
 * instead of failing.
 */
package addresses;

import ua.com.soltetec.models.places.Place;

public abstract class FavoriteAttributeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Place.FavoriteAttribute.values().length];
        try {
            iArr[Place.FavoriteAttribute.Home.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Place.FavoriteAttribute.Work.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
