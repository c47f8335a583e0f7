/*
 * Value object for a keyset: its annotations wrapper, its list of key entries and an optional
 * primary key id.
 */
package app.crypto3;

import java.util.List;
import java.util.Objects;

public final class KeysetInfo {
    public final ImmutableMapWrapper annotations;
    public final List entries;
    public final Integer primaryKeyId;

    public KeysetInfo(ImmutableMapWrapper annotations, List entries, Integer primaryKeyId) {
        this.annotations = annotations;
        this.entries = entries;
        this.primaryKeyId = primaryKeyId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeysetInfo)) {
            return false;
        }
        KeysetInfo keysetInfo = (KeysetInfo) obj;
        // primaryKeyId may be null and goes through Objects.equals. annotations and entries must
        // be non-null because their equals is called directly.
        if (!this.annotations.equals(keysetInfo.annotations) || !this.entries.equals(keysetInfo.entries) || !Objects.equals(this.primaryKeyId, keysetInfo.primaryKeyId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // primaryKeyId is left out of the hash. Keysets that differ only there are unequal but
        // share a hash, which the equals/hashCode contract allows.
        return Objects.hash(new Object[]{this.annotations, this.entries});
    }

    @Override
    public final String toString() {
        return String.format("(annotations=%s, entries=%s, primaryKeyId=%s)", new Object[]{this.annotations, this.entries, this.primaryKeyId});
    }
}
