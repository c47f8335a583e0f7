/*
 * Range decoder that pulls input bytes from an in-memory buffer; position starts at the buffer
 * length, so a normalize that needs a byte before position is moved back throws DecodeException.
 */
package crypto.decode;

import decoding.DecodeException;
import lzma.RangeDecoder;

public final class BufferedRangeDecoder extends RangeDecoder {
    public final byte[] buffer = new byte[65531];
    public int position = 65531;

    @Override
    public final void normalize() throws DecodeException {
        if ((range & 0xFF000000) == 0)
            try {
                code = (code << 8 | buffer[position++] & 0xFF);
                range <<= 8;
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new DecodeException();
            }
    }
}
