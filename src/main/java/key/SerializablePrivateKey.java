/*
 * Private key with algorithm name NH that keeps its key parameters and attributes in transient
 * fields and serializes them as one encoded byte array. writeObject writes getEncoded() after the
 * default fields. readObject reads that array back, parses it with EncodedKeyInfo and rebuilds
 * both fields, so the two methods must keep the same order. Equality and hash use copies of the
 * key data bytes alone and ignore the attributes.
 */
package key;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import encoding.KeyAttributes;
import app.storage2.Builders;
import app.storage2.MapMarkers;
import keyinfo.EncodedKeyInfo;
import keyparams.NhPrivateKeyParams;
import display.StatusBarUtils;

public final class SerializablePrivateKey implements Key, PrivateKey {
    private static final long serialVersionUID = 1;
    public transient NhPrivateKeyParams keySpec;
    public transient KeyAttributes paramSpec;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        byte[] encoded = (byte[]) objectInputStream.readObject();
        EncodedKeyInfo keyInfo = EncodedKeyInfo.fromBytes(encoded);
        this.paramSpec = keyInfo.attributes;
        // The cast assumes the encoding describes NH parameters; any other key type fails here
        // with ClassCastException.
        this.keySpec = (NhPrivateKeyParams) MapMarkers.createKey(keyInfo);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(getEncoded());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SerializablePrivateKey)) {
            return false;
        }
        SerializablePrivateKey serializablePrivateKey = (SerializablePrivateKey) obj;
        return Arrays.equals(StatusBarUtils.cloneArray(this.keySpec.keyData), StatusBarUtils.cloneArray(serializablePrivateKey.keySpec.keyData));
    }

    @Override
    public final String getAlgorithm() {
        return "NH";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return Builders.createKeyInfo(this.keySpec, this.paramSpec).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        return StatusBarUtils.arrayHash(StatusBarUtils.cloneArray(this.keySpec.keyData));
    }
}
