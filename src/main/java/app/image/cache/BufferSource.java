/*
 * Wraps a ByteBuffer as a FieldState, keeping the buffer reference it was given.
 */
package app.image.cache;

import java.nio.ByteBuffer;

import app.layout.FieldState;

public final class BufferSource extends FieldState {
    public final ByteBuffer buffer;

    public BufferSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
