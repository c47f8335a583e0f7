/*
 * Builds a table once, at class load, indexed by AuthStatus ordinal, holding 1 for AUTHORIZED, 2
 * for ERROR and 0 for every other constant.
 */
package app.auth;

import ua.com.soltetec.models.auth.AuthStatus;

// Maps AuthStatus ordinals to switch case numbers.
public abstract class AuthStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AuthStatus.values().length];
        // If the constant is absent at run time, the NoSuchFieldError is ignored and that slot
        // stays 0.
        try {
            mapping[AuthStatus.AUTHORIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AuthStatus.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
