/*
 * Lets an object give its encoded bytes, which may fail with IOException.
 */
package app.codec;

import java.io.IOException;

public interface Encodable {
    public byte[] getEncoded() throws IOException;
}
