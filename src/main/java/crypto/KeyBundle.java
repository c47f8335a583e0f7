/*
 * Holds a key type, a key mode and two byte arrays, and converts between that object and a binary
 * form. getEncoded writes the type id, mode id, key and iv in that order through StreamProcessor.
 * parse accepts an existing KeyBundle, raw bytes, any InputStream or a DataInputStream, and routes
 * all but the first into the DataInputStream branch, which reads two ints and two fixed-size
 * blocks.
 */
package crypto;

import display.StatusBarUtils;
import app.core.util.StreamProcessor;
import org.bouncycastle.util.io.Streams;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class KeyBundle extends EncodableKey {
    public final KeyType params;
    public final KeyMode type;
    public final byte[] key;
    public final byte[] iv;

    public KeyBundle(KeyType params, KeyMode type, byte[] iv, byte[] key) {
        this.params = params;
        this.type = type;
        this.key = StatusBarUtils.copy(key);
        this.iv = StatusBarUtils.copy(iv);
    }

    @Override
    public byte[] getEncoded() {
        StreamProcessor res = new StreamProcessor();
        res.writeInt(params.typeId);
        res.writeInt(type.id);
        res.writeBytes(key);
        res.writeBytes(iv);
        return res.toByteArray2();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KeyBundle keyBundle = (KeyBundle) o;
        // Arrays are compared by content, so two bundles built from equal bytes are equal even
        // when they hold different array objects.
        if (!params.equals(keyBundle.params)) return false;
        if (!type.equals(keyBundle.type)) return false;
        if (!Arrays.equals(key, keyBundle.key)) return false;
        return Arrays.equals(iv, keyBundle.iv);
    }

    @Override
    public int hashCode() {
        int result = params.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + StatusBarUtils.hash(key);
        result = 31 * result + StatusBarUtils.hash(iv);
        return result;
    }

    public static KeyBundle parse(Object input) throws IOException {
        if (input instanceof KeyBundle) return (KeyBundle) input;
        else if (input instanceof DataInputStream) {
            DataInputStream data = (DataInputStream) input;
            int paramsTypeId = data.readInt();
            KeyType params = (KeyType) KeyType.TYPES.get(paramsTypeId);
            int keyTypeId = data.readInt();
            KeyMode type = (KeyMode) KeyMode.TYPES.get(keyTypeId);
            // The first 16 bytes read end up in the key field and the following 32 in iv, because
            // the constructor takes iv before key and this call passes the local key array in the
            // iv position.
            byte[] iv = new byte[16];
            data.readFully(iv);
            byte[] key = new byte[32];
            data.readFully(key);
            return new KeyBundle(params, type, key, iv);
        } else if (input instanceof byte[])
            try (DataInputStream data = new DataInputStream(new ByteArrayInputStream((byte[]) input))) {
                return parse(data);
            }
        else if (input instanceof InputStream)
            return parse(Streams.readAll((InputStream) input));
        else
            throw new IllegalArgumentException("cannot parse " + input);
    }
}
