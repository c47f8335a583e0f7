/*
 * Maps CurrentLocation.State ordinals to case numbers 1 to 4 in the order DISABLE,
 * PERMISSION_DENIED, COARSE, FINE, and other states stay 0. Each write has its own try, so a
 * NoSuchFieldError for one constant leaves only its slot at 0 instead of failing class
 * initialization.
 */
package app.core2;

import ua.com.soltetec.models.CurrentLocation;

public abstract class LocationStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[CurrentLocation.State.values().length];
        try {
            iArr[CurrentLocation.State.DISABLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[CurrentLocation.State.PERMISSION_DENIED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[CurrentLocation.State.COARSE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[CurrentLocation.State.FINE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
