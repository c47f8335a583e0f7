/*
 * A stateless options value whose equality and hash are fixed, so every SignInOptions equals every
 * other and all share one hash.
 */
package app.auth2;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

import q3.b;

public final class SignInOptions implements b {
    public static final SignInOptions instance = new SignInOptions();

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof SignInOptions)) {
            return false;
        } else {
            // Each Objects.equal(null, null) is true, so this chain yields true for any
            // SignInOptions argument.
            return !Objects.equal(null, null) ? false : (!Objects.equal(null, null) ? false : (!Objects.equal(null, null) ? false : (!Objects.equal(null, null) ? false : Objects.equal(null, null))));
        }
    }

    @Override
    public final int hashCode() {
        // The hash is built only from constants, so it is identical for every instance, which
        // matches equals.
        return Arrays.hashCode(new Object[] {Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
