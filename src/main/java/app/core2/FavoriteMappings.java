/*
 * Builds two case-number lookups. The first is sized by FavoriteKind, with slot 0 holding 1 and
 * slot 1 holding 2. The second is indexed by Place.FavoriteAttribute ordinal, with Home mapped to
 * 1 and Work to 2. Unset slots stay 0, and each NoSuchFieldError is caught so that class
 * initialization still completes.
 */
package app.core2;

import ua.com.soltetec.models.places.Place;

public abstract class FavoriteMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[FavoriteKind.values().length];
        try {
            FavoriteKind favoriteKind = FavoriteKind.FavoriteHome;
            // Writes by fixed position, not by ordinal(), so slots 0 and 1 are set whichever
            // constants hold those ordinals.
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FavoriteKind favoriteKind = FavoriteKind.FavoriteHome;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[Place.FavoriteAttribute.values().length];
        try {
            iArr2[Place.FavoriteAttribute.Home.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr2[Place.FavoriteAttribute.Work.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
