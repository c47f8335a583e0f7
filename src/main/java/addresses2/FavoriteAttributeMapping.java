/*
 * Lookup from a Place.FavoriteAttribute ordinal to a case number: Home maps to 1, Work to 2, and
 * any other constant keeps 0.
 */
package addresses2;

import ua.com.soltetec.models.places.Place;

public abstract class FavoriteAttributeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Place.FavoriteAttribute.values().length];
        // A constant missing at runtime throws NoSuchFieldError, which is caught, so only its slot
        // stays 0.
        try {
            iArr[Place.FavoriteAttribute.Home.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Place.FavoriteAttribute.Work.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
