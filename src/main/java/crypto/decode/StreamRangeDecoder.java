/*
 * Range decoder fed from a stream: the constructor requires a leading zero byte, loads the next
 * four bytes big-endian into code and opens range to 0xFFFFFFFF, and normalize pulls one more byte
 * whenever range's top byte becomes zero.
 */
package crypto.decode;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import decoding.DecodeException;
import lzma.RangeDecoder;

public final class StreamRangeDecoder extends RangeDecoder {
    public final DataInputStream input;

    public StreamRangeDecoder(InputStream s) throws IOException {
        input = new DataInputStream(s);
        if (input.readUnsignedByte() != 0)
            throw new DecodeException();
        code = input.readInt();
        range = 0xFFFFFFFF;
    }

    @Override
    public final void normalize() throws IOException {
        if ((range & 0xFF000000) == 0) {
            code = code << 8 | input.readUnsignedByte();
            range <<= 8;
        }
    }
}
