/*
 * Presents either a wrapped InputStream or a ByteBuffer as one InputStream, with the constructor
 * fixing the mode. Stream mode forwards reads, skip and close to the wrapped stream. It reports a
 * fixed large available() estimate until a read hits end of stream, and 0 after that. Buffer mode
 * reads directly from the buffer's position and supports mark and reset by storing a position in
 * limit, which starts at -1 to mean no mark.
 */
package app.image.cache;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ResettableInputStream extends InputStream {
    public final Object source;
    // Available byte estimate for a wrapped stream, or the marked position for a buffer.
    public int limit;
    // 0 wraps an InputStream, 1 reads from a ByteBuffer.
    public final int mode;

    public ResettableInputStream(InputStream stream) {
        super();
        this.mode = 0;
        this.source = stream;
        // The starting estimate is 0x40000000, so available() reports a large count until end of
        // stream is seen.
        this.limit = 0x40000000;
    }

    public final int read(byte[] bytes) throws IOException {
        switch(this.mode) {
            case 0: {
                int count = ((InputStream)this.source).read(bytes);
                if(count == -1) {
                    // Any end-of-stream result drops the estimate to 0, and nothing raises it
                    // again.
                    this.limit = 0;
                }
                return count;
            }
            default: {
                return super.read(bytes);
            }
        }
    }

    public ResettableInputStream(ByteBuffer buffer) {
        super();
        this.mode = 1;
        // -1 means that no mark position has been recorded yet.
        this.limit = -1;
        this.source = buffer;
    }

    @Override
    public final int available() {
        switch(this.mode) {
            case 0: {
                return this.limit;
            }
            default: {
                // Buffer mode reports exactly the bytes between the buffer's position and its
                // limit.
                return ((ByteBuffer)this.source).remaining();
            }
        }
    }

    @Override
    public final void close() throws IOException {
        switch(this.mode) {
            case 0: {
                ((InputStream)this.source).close();
                return;
            }
            default: {
                // Buffer mode leaves the ByteBuffer untouched, because InputStream.close does
                // nothing.
                super.close();
            }
        }
    }

    @Override
    public final synchronized void mark(int limit) {
        switch(this.mode) {
            case 1: {
                synchronized(this) {
                    // Stores the current position and ignores the read-ahead limit argument, so
                    // reset can move back any distance.
                    this.limit = ((ByteBuffer)this.source).position();
                    return;
                }
            }
            default: {
                // Stream mode falls through to InputStream.mark, which records nothing.
                super.mark(limit);
                return;
            }
        }
    }

    @Override
    public final boolean markSupported() {
        switch(this.mode) {
            case 1: {
                return true;
            }
            default: {
                return super.markSupported();
            }
        }
    }

    @Override
    public final int read() throws IOException {
        switch(this.mode) {
            case 0: {
                int value = ((InputStream)this.source).read();
                if(value == -1) {
                    this.limit = 0;
                }
                return value;
            }
            default: {
                ByteBuffer buffer = (ByteBuffer)this.source;
                if(buffer.hasRemaining()) {
                    // Masking with 0xFF returns bytes in the range 0 to 255, which keeps -1 free
                    // for end of stream; for example, a stored byte of -1 reads as 255.
                    return buffer.get() & 0xFF;
                }
                return -1;
            }
        }
    }

    @Override
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        switch(this.mode) {
            case 0: {
                int count = ((InputStream)this.source).read(bytes, offset, length);
                if(count == -1) {
                    this.limit = 0;
                }
                return count;
            }
            default: {
                ByteBuffer buffer = (ByteBuffer)this.source;
                if(buffer.hasRemaining()) {
                    // Copies at most the remaining bytes; for example, length 100 with 30
                    // remaining copies 30 and returns 30.
                    int count = Math.min(length, this.available());
                    buffer.get(bytes, offset, count);
                    return count;
                }
                // An exhausted buffer returns -1 even when length is 0.
                return -1;
            }
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        switch(this.mode) {
            case 1: {
                synchronized(this) {
                    int position = this.limit;
                    // Without an earlier mark, reset throws instead of moving the buffer.
                    if(position == -1) {
                        throw new IOException("Cannot reset to unset mark position");
                    }
                    ((Buffer)(ByteBuffer)this.source).position(position);
                    return;
                }
            }
            default: {
                // For stream mode, InputStream.reset throws IOException, which matches
                // markSupported returning false there.
                super.reset();
                return;
            }
        }
    }

    @Override
    public final long skip(long count) throws IOException {
        switch(this.mode) {
            case 0: {
                // Skipping in stream mode leaves the available estimate unchanged.
                return ((InputStream)this.source).skip(count);
            }
            default: {
                ByteBuffer buffer = (ByteBuffer)this.source;
                if(!buffer.hasRemaining()) {
                    // An exhausted buffer makes skip return -1 rather than 0.
                    return -1L;
                }
                // Skips at most the remaining bytes; for example, count 500 with 200 remaining
                // advances the position by 200 and returns 200.
                long skipped = Math.min(count, this.available());
                ((Buffer)buffer).position((int)(buffer.position() + skipped));
                return skipped;
            }
        }
    }
}
