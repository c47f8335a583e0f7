/*
 * Wraps a private key held in two transient fields, params and algorithmIdentifier, and exposes it
 * through java.security.PrivateKey, with PKCS#8 as its format. Java serialization writes only the
 * bytes from getEncoded() and rebuilds both fields from them on read, so the fields themselves
 * never enter the stream. equals and hashCode both look only at params.f and f_2.g(params.g),
 * which keeps the hashes of equal keys equal.
 */
package crypto.keys;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PrivateKey;
import java.util.Arrays;

import wc.f_2;

import yh.z_2;

import app.storage2.d_2;
import app.storage2.e_2;

public final class EncodedPrivateKey implements PrivateKey {
    private static final long serialVersionUID = 1;
    public transient z_2 algorithmIdentifier;
    public transient ti.a_2 params;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // The stored bytes are parsed with di.b.j. Its d field becomes the algorithm identifier,
        // and d_2.i turns the parsed object into params.
        di.b instance = di.b.j((byte[]) objectInputStream.readObject());
        this.algorithmIdentifier = instance.d;
        this.params = (ti.a_2) d_2.i(instance);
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
        if (!(obj instanceof EncodedPrivateKey)) {
            return false;
        }
        EncodedPrivateKey encodedPrivateKey = (EncodedPrivateKey) obj;
        // algorithmIdentifier takes no part in equality, so two keys that differ only there
        // compare equal.
        return this.params.f == encodedPrivateKey.params.f && Arrays.equals(f_2.g(this.params.g), f_2.g(encodedPrivateKey.params.g));
    }

    @Override // java.security.Key
    public String getAlgorithm() {
        return f_2.m(this.params.f);
    }

    @Override // java.security.Key
    public byte[] getEncoded() {
        try {
            // e_2.m combines params and algorithmIdentifier into an object whose encoding is
            // returned; an IOException yields null instead of propagating.
            return e_2.m(this.params, this.algorithmIdentifier).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override // java.security.Key
    public String getFormat() {
        return "PKCS#8";
    }

    public int hashCode() {
        ti.a_2 parameters = this.params;
        // For example, f = 3 with f_2.p returning 10 gives 10 * 37 + 3 = 373.
        return (f_2.p(f_2.g(parameters.g)) * 37) + parameters.f;
    }
}
