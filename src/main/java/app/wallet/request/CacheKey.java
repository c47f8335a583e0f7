/*
 * Copies a CallbackHolder's two ints into final fields, so later edits to the mutable holder leave
 * existing keys unchanged.
 */
package app.wallet.request;

import java.util.Arrays;

import apioptions.KeyHolder;

// Value object compared by its two option values
public final class CacheKey implements KeyHolder {

    public final int type;
    public final int id;

    public CacheKey(final CallbackHolder callbackHolder) {
        this.type = callbackHolder.type;
        this.id = callbackHolder.callback;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        final CacheKey requestKey = (CacheKey) obj;
        // The last two terms compare constants and are always true, so two keys match exactly when
        // type and id match.
        return com.google.android.gms.common.internal.Objects.equal(this.type, requestKey.type) &&
               com.google.android.gms.common.internal.Objects.equal(this.id, requestKey.id) &&
               com.google.android.gms.common.internal.Objects.equal(null, null) &&
               com.google.android.gms.common.internal.Objects.equal(Boolean.TRUE, Boolean.TRUE);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four slots that equals compares, so equal keys always share a hash.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.type), Integer.valueOf(this.id), null, Boolean.TRUE});
    }
}
