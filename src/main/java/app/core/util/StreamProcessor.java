/*
 * One class whose two fields, size and state, are read differently by each group of methods, so
 * the constructor used decides which methods work. A method whose cast on state does not match
 * fails with ClassCastException. With a byte stream as state it serializes length and tag headers,
 * ints and nested messages that call back into this instance through encodeTo. Other states make
 * it a keyed hash, a random source, a bitmap compressor, a list sorter, a zipper adapter or a
 * settings builder.
 */
package app.core.util;

import android.graphics.Bitmap;

import app.codec.Encodable;
import app.compose.transform.ValueTransformer;
import app.net.suspend.LoyaltyProgramState;
import app.storage2.Builders;
import app.wallet.request.CallbackHolder;

import bytes.BackEvent;

import crypto.HashFunction;
import crypto.XofHashFunction;

import digests.ChoiceSupportInitialAction;
import digests.SpongeDigest;

import encoding.AppOutlinedTextFieldWithLabelUpdate;
import encoding.BackClickListener;
import encoding.DefiniteLengthStream;
import encoding.IndexedActionFunction;

import functions.ValueFunction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import okhttp3.ResponseBody;

import operators.BackAction;

import options.AddressDeleteAction;

import params.AsyncAction;

import random.SeededSecureRandom;

import resources.ChatViewCompanion;
import resources.DriverStatusContentLambda;

import settings.Settings;
import settings.SettingsMode;

import status.AddressDragHandler;

public class StreamProcessor implements ValueFunction, LoyaltyProgramState, ValueTransformer {
    public int size;
    public Object state;

    public StreamProcessor() {
        this.size = 3;
        this.state = new ByteArrayOutputStream();
    }

    /**
     * Rejects a null params or any null entry, then requires chainCount rows of exactly digestSize
     * bytes each. The stored state is a deep copy, so later changes to the caller's arrays do not
     * reach it.
     */
    public StreamProcessor(AsyncAction params, byte[][] publicKey) {
        this.size = 4;
        if (params == null) {
            throw new NullPointerException("params == null");
        }
        if (Builders.hasNulls(publicKey)) {
            throw new NullPointerException("publicKey byte array == null");
        }
        if (publicKey.length != params.chainCount) {
            throw new IllegalArgumentException("wrong publicKey size");
        }
        for (int i = 0; i < publicKey.length; i++) {
            if (publicKey[i].length != params.digestSize) {
                throw new IllegalArgumentException("wrong publicKey format");
            }
        }
        this.state = Builders.deepCopy(publicKey);
    }

    public StreamProcessor(Object obj, int i) {
        this.size = i;
        this.state = obj;
    }

    public StreamProcessor(int i) {
        // 1 and 2 select a preset state; any other value makes a full-quality JPEG compressor
        if (i == 1) {
            this.state = AddressDragHandler.SUCCESS;
        } else if (i == 2) {
            this.state = SettingsMode.DEFAULT;
        } else {
            this.size = 100;
            this.state = Bitmap.CompressFormat.JPEG;
        }
    }

    public StreamProcessor(int i, CallbackHolder... holders) {
        this.size = i;
        this.state = holders;
    }

    public StreamProcessor(int i, int i1) {
    }

    /**
     * Valid only when state is a SettingsMode, as set by the constructor with 2 or by
     * createDefault.
     */
    public Settings build() {
        return new Settings(this.size, (SettingsMode) this.state);
    }

    /**
     * key must be exactly size bytes and address exactly 32 bytes; both are then hashed under
     * domain value 3 by absorbAndSqueeze.
     */
    public byte[] computeMac(byte[] key, byte[] address) {
        if (key.length != this.size) {
            throw new IllegalArgumentException("wrong key length");
        } else if (address.length != 32) {
            throw new IllegalArgumentException("wrong address length");
        } else {
            return absorbAndSqueeze(3, key, address);
        }
    }

    /**
     * size is a bit count rounded up to whole bytes, so size 12 gives (12 + 7) / 8 = 2 bytes. A
     * SeededSecureRandom is read with nextBytes, and any other SecureRandom with generateSeed.
     */
    public byte[] randomBytes() {
        DriverStatusContentLambda source = (DriverStatusContentLambda) this.state;
        if (!((SecureRandom) source.random instanceof SeededSecureRandom)) {
            return ((SecureRandom) source.random).generateSeed((this.size + 7) / 8);
        }
        byte[] seed = new byte[(this.size + 7) / 8];
        ((SecureRandom) source.random).nextBytes(seed);
        return seed;
    }

    /**
     * Returns everything written so far; works only with the no-argument constructor's
     * ByteArrayOutputStream state.
     */
    public byte[] toByteArray2() {
        return ((ByteArrayOutputStream) this.state).toByteArray();
    }

    public void writeByte(int i) throws IOException {
        ((OutputStream) this.state).write(i);
    }

    public void writeKey(Encodable key) {
        try {
            ((ByteArrayOutputStream) this.state).write(key.getEncoded());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public void writeInt(int i) {
        ((ByteArrayOutputStream) this.state).write((byte) (i >>> 24));
        ((ByteArrayOutputStream) this.state).write((byte) (i >>> 16));
        ((ByteArrayOutputStream) this.state).write((byte) (i >>> 8));
        ((ByteArrayOutputStream) this.state).write((byte) i);
    }

    /**
     * Feeds the hash a size-dependent prefix built from i, then key, then message, in that order,
     * and returns size bytes.
     */
    public byte[] absorbAndSqueeze(int i, byte[] key, byte[] message) {
        byte[] prefix = Builders.toBigEndianBytes(this.size, i);
        ((HashFunction) this.state).update(0, prefix.length, prefix);
        ((HashFunction) this.state).update(0, key.length, key);
        ((HashFunction) this.state).update(0, message.length, message);
        int i2 = this.size;
        byte[] output = new byte[i2];
        HashFunction hash = (HashFunction) this.state;
        // An extendable-output hash is read by squeezing exactly size * 8 bits. The final bits are
        // absorbed only if squeezing has not already begun, and init afterwards resets the hash
        // for the next call.
        if (hash instanceof XofHashFunction) {
            SpongeDigest digest = (ChoiceSupportInitialAction) ((XofHashFunction) hash);
            if (!digest.squeezing) {
                digest.absorbBits(15, 4);
            }
            digest.squeeze(((long) i2) * 8, output, 0);
            digest.init(digest.outputLength);
        } else {
            hash.doFinal(0, output);
        }
        return output;
    }

    /**
     * Gives the encoded length of a field as optional tag byte plus length header plus content, so
     * tagSize(200, true) = 1 + 2 + 200 = 203.
     */
    public static int tagSize(int i, boolean z) {
        return (z ? 1 : 0) + varIntSize(i) + i;
    }

    /**
     * Predicts the bytes writeVarInt emits. For 300: start at 2, 300 >>> 8 = 1 gives 3, then 1 >>>
     * 8 = 0 returns 3. Negative values take the 1-byte branch.
     */
    public static int varIntSize(int i) {
        if (i < 128) {
            return 1;
        }
        int i2 = 2;
        while (true) {
            i >>>= 8;
            if (i == 0) {
                return i2;
            }
            i2++;
        }
    }

    /**
     * Values below 128, negatives included, go out as one byte holding their low 8 bits.
     */
    public void writeVarInt(int i) throws IOException {
        if (i < 128) {
            writeByte(i);
            return;
        }
        // long form: a 0x80-flagged count byte followed by the big-endian value bytes
        byte[] buffer = new byte[5];
        int i2 = 5;
        while (true) {
            i2--;
            buffer[i2] = (byte) i;
            i >>>= 8;
            if (i == 0) {
                break;
            }
        }
        // Trace for 300: bytes 0x01 and 0x2C land at indexes 3 and 4, i2 ends at 3, the count byte
        // 0x82 goes at index 2, and 3 bytes are written: 82 01 2C.
        int i3 = i2 - 1;
        buffer[i3] = (byte) (128 | (5 - i2));
        writeBytesRange(buffer, i3, 6 - i2);
    }

    public void writeTag(int i, boolean z) throws IOException {
        if (z) {
            writeByte(i);
        }
    }

    /**
     * Predicts the bytes writeHeader emits for tag number i: 1 below 31, otherwise one leading
     * byte plus one per 7-bit group. For 200: start at 2, 200 >>> 7 = 1 gives 3, then 0 returns 3.
     */
    public static int varLongSize(int i) {
        if (i < 31) {
            return 1;
        }
        int i2 = 2;
        while (true) {
            i >>>= 7;
            if (i == 0) {
                return i2;
            }
            i2++;
        }
    }

    public void writeMessage(IndexedActionFunction primitive) throws IOException {
        primitive.encodeTo(this, true);
    }

    public void writeAllMessages(IndexedActionFunction[] primitives) throws IOException {
        for (IndexedActionFunction primitive : primitives) {
            primitive.encodeTo(this, true);
        }
    }

    public void writeBytesField(int i, byte[] data, boolean z) throws IOException {
        writeTag(i, z);
        writeVarInt(data.length);
        writeBytesRange(data, 0, data.length);
    }

    public void writeBytes(byte[] data) {
        try {
            ((ByteArrayOutputStream) this.state).write(data);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * The 0x80 byte stands in for a length, and the two zero bytes after the elements close the
     * group, so its size need not be known in advance.
     */
    public void writeGroup(int i, boolean z, BackClickListener[] elements) throws IOException {
        writeTag(i, z);
        writeByte(128);
        writeMessageArray(elements);
        writeByte(0);
        writeByte(0);
    }

    public static StreamProcessor createDefault() {
        return new StreamProcessor(2);
    }

    /**
     * Tag numbers below 31 are OR'd into the single first byte i.
     */
    public void writeHeader(int i, int i2) throws IOException {
        if (i2 < 31) {
            writeByte(i | i2);
            return;
        }
        // high tag numbers are written base-128, most significant group first
        byte[] buffer = new byte[6];
        int i3 = 5;
        buffer[5] = (byte) (i2 & 127);
        int i4 = i2;
        while (i4 > 127) {
            i4 >>>= 7;
            i3--;
            buffer[i3] = (byte) ((i4 & 127) | 128);
        }
        // Trace for i = 0xA0, i2 = 200: index 5 gets 200 & 127 = 0x48, index 4 gets 1 | 128 =
        // 0x81, index 3 gets 0xA0 | 31 = 0xBF, and BF 81 48 is written.
        int i5 = i3 - 1;
        buffer[i5] = (byte) (i | 31);
        writeBytesRange(buffer, i5, 6 - i5);
    }

    public AppOutlinedTextFieldWithLabelUpdate createOutputStream() {
        return new AppOutlinedTextFieldWithLabelUpdate((OutputStream) this.state, 2);
    }

    public DefiniteLengthStream createStream() {
        return new DefiniteLengthStream((OutputStream) this.state, 2);
    }

    /**
     * A null result from the wrapped converter becomes an empty Optional instead of null.
     */
    @Override
    public Object convert(Object obj) {
        ResponseBody body = (ResponseBody) obj;
        return Optional.ofNullable(((LoyaltyProgramState) this.state).convert(body));
    }

    /**
     * Encodes the bitmap with the stored format and uses size as quality, which is JPEG at 100
     * from the one-int constructor. recycle is called only after compress has read the pixels.
     */
    @Override
    public ChatViewCompanion transform(ChatViewCompanion o, AddressDeleteAction options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) o.get()).compress((Bitmap.CompressFormat) this.state, this.size, byteArrayOutputStream);
        o.recycle();
        return new BackEvent(byteArrayOutputStream.toByteArray());
    }

    @Override
    public Object apply(Object obj) {
        List list;
        // Size 0 sorts the given list in place with the stored comparator and returns that same
        // list. Any other size passes obj, wrapped in a one-element array, to the zipper and
        // rejects a null result with NullPointerException.
        switch (this.size) {
            case 0:
                list = (List) obj;
                Collections.sort(list, (Comparator) this.state);
                return list;
            default:
                Object result = ((ValueFunction) (((BackAction) this.state).zipper)).apply(new Object[]{obj});
                Preconditions.requireNonNull(result, "The zipper returned a null value");
                return result;
        }
    }

    public void writeBytesRange(byte[] data, int i, int i2) throws IOException {
        ((OutputStream) this.state).write(data, i, i2);
    }

    public void writeMessageArray(BackClickListener[] elements) throws IOException {
        for (BackClickListener element : elements) {
            element.toPrimitive().encodeTo(this, true);
        }
    }
}
