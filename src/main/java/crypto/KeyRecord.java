/*
 * Represents a versioned record made of a header, a KeyType and a list of byte chunks, and moves
 * it to and from bytes. getEncoded writes the version, the header's own encoding, the type id and
 * then each chunk back to back. parse reads the same fields from a DataInputStream, taking the
 * chunk count from the KeyType it looks up and reading 32 bytes per chunk. Byte arrays and other
 * InputStreams are converted and routed to that stream branch.
 */
package crypto;

import app.codec.Encodable;
import app.core.util.StreamProcessor;
import org.bouncycastle.util.io.Streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class KeyRecord implements Encodable {
    public final int version;
    public final KeyHeader header;
    public final KeyType params;
    public final byte[][] chunks;

    public KeyRecord(int version, KeyHeader header, KeyType params, byte[][] chunks) {
        this.version = version;
        this.header = header;
        this.params = params;
        this.chunks = chunks;
    }

    @Override
    public byte[] getEncoded() {
        StreamProcessor res = new StreamProcessor();
        res.writeInt(version);
        res.writeBytes(header.getEncoded());
        res.writeInt(params.typeId);
        try {
            // Chunks are written with no count or length, since parse recovers both from
            // params.count and the fixed 32-byte size; any checked exception from the write is
            // rethrown unchecked below.
            for (byte[] chunk : chunks) {
                ((ByteArrayOutputStream) res.buffer).write(chunk);
            }
        } catch (Exception x) {
            throw new RuntimeException(x.getMessage(), x);
        }

        return res.toByteArray2();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KeyRecord record = (KeyRecord) o;
        if (version != record.version) return false;
        if (header != null ? !header.equals(record.header) : record.header != null) return false;
        if (params != null ? !params.equals(record.params) : record.params != null) return false;
        // deepEquals compares each chunk by content, matching deepHashCode in hashCode.
        return Arrays.deepEquals(chunks, record.chunks);
    }

    @Override
    public int hashCode() {
        int result = version;
        result = 31 * result + (header != null ? header.hashCode() : 0);
        result = 31 * result + (params != null ? params.hashCode() : 0);
        result = 31 * result + Arrays.deepHashCode(chunks);
        return result;
    }

    public static KeyRecord parse(Object input) throws IOException {
        if (input instanceof KeyRecord) return (KeyRecord) input;
        else if (input instanceof DataInputStream) {
            DataInputStream data = (DataInputStream) input;
            int version = data.readInt();
            // The header is parsed from the same stream, so it consumes its bytes between the
            // version and the type id; reordering these reads would misalign everything after
            // them.
            KeyHeader header = KeyHeader.parse(input);
            int paramsTypeId = data.readInt();
            KeyType params = (KeyType) KeyType.TYPES.get(paramsTypeId);
            // The chunk count comes from the type, not the stream: for LEVEL_2, count 10 gives ten
            // 32-byte reads, 320 bytes in all.
            int numberOfChunks = params.count;
            byte[][] chunks = new byte[numberOfChunks][];
            for (int i = 0; i < numberOfChunks; i++) {
                chunks[i] = new byte[32];
                data.readFully(chunks[i]);
            }
            return new KeyRecord(version, header, params, chunks);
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
