/*
 * Immutable record of a key's status, id, type and prefix, with field-by-field equality, hashing
 * and a readable form.
 */
package app.crypto3;

import java.util.Objects;

import q5.f_2;

public final class KeyInfo {
    public final String keyPrefix;
    public final String keyType;
    public final f_2 status;
    public final int keyId;

    public KeyInfo(f_2 status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyInfo)) {
            return false;
        }
        KeyInfo keyInfo = (KeyInfo) obj;
        // status is compared by reference. equals is called on keyType and keyPrefix, so both must
        // be non-null on this object.
        if (this.status == keyInfo.status && this.keyId == keyInfo.keyId && this.keyType.equals(keyInfo.keyType) && this.keyPrefix.equals(keyInfo.keyPrefix)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[] {this.status, this.keyId, this.keyType, this.keyPrefix});
    }

    @Override
    public final String toString() {
        // For status S, id 7, type "t" and prefix "p" this prints (status=S, keyId=7, keyType='t',
        // keyPrefix='p'). keyId is boxed into the array.
        return String.format("(status=%s, keyId=%s, keyType='%s', keyPrefix='%s')", new Object[] {this.status, this.keyId, this.keyType, this.keyPrefix});
    }
}
