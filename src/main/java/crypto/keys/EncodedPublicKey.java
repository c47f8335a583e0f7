/*
 * Wraps a public key held in one transient field, keyParams, behind java.security.PublicKey, and
 * reports X.509 as its format. Serialization stores only the bytes from getEncoded(). readObject
 * parses them with ei.b.j and wi.c.a and casts the result back to ti.b. Equality and hashing use
 * the same two inputs, keyParams.f and f_2.g(keyParams.g).
 */
package crypto.keys;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PublicKey;
import java.util.Arrays;

import wc.f_2;

public final class EncodedPublicKey implements PublicKey {
    private static final long serialVersionUID = 1;
    public transient ti.b keyParams;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // If wi.c.a yields a type other than ti.b, the cast throws ClassCastException and
        // deserialization fails.
        this.keyParams = (ti.b) wi.c.a(ei.b.j((byte[]) objectInputStream.readObject()));
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(getEncoded());
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EncodedPublicKey)) {
            return false;
        }
        EncodedPublicKey encodedPublicKey = (EncodedPublicKey) obj;
        // The int f is compared first, so the array comparison runs only when f matches.
        return this.keyParams.f == encodedPublicKey.keyParams.f && Arrays.equals(f_2.g(this.keyParams.g), f_2.g(encodedPublicKey.keyParams.g));
    }

    @Override // java.security.Key
    public String getAlgorithm() {
        return f_2.m(this.keyParams.f);
    }

    @Override // java.security.Key
    public byte[] getEncoded() {
        try {
            // An IOException thrown while building or encoding the object becomes a null return.
            return z7.c.f(this.keyParams).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override // java.security.Key
    public String getFormat() {
        return "X.509";
    }

    public int hashCode() {
        ti.b params = this.keyParams;
        // The array hash is scaled by 37 before f is added, so f = 1 with an array hash of 2 gives
        // 75.
        return (f_2.p(f_2.g(params.g)) * 37) + params.f;
    }
}
