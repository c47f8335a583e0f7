/*
 * Exposes a ByteBuffer's remaining bytes as a ByteSource that hands them out in chunks no larger
 * than requested.
 */
package app.image2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.ranges.RangesKt;

import stream.ByteSource;
import stream.DataBuffer;
import stream.ReadTimeout;

public final class ByteBufferSource implements ByteSource {
	public final ByteBuffer buffer;
	public final int limit;

	public ByteBufferSource(ByteBuffer buffer) {
		// The slice starts at the caller's position with its own position and limit, so limit here
		// equals the bytes that remained.
		this.buffer = buffer.slice();
		this.limit = this.buffer.capacity();
	}

	@Override
	public long read(DataBuffer sink, long byteCount) {
		long bytesRead;
		// Returns -1 once every byte is passed on. For example, with 100 bytes, position 90 and
		// byteCount 50, the limit becomes min(140, 100) = 100, so at most 10 bytes go to sink.
		if (buffer.position() == limit) return -1;

		// Limit the buffer to guarantee a single [read] never returns more than [byteCount].
		((Buffer) buffer).limit(RangesKt.coerceAtMost((int) (buffer.position() + byteCount), limit));
		bytesRead = sink.write(buffer);

		return bytesRead;
	}

	@Override
	public ReadTimeout timeout() {
		return ReadTimeout.NONE;
	}

	@Override
	public void close() {}
}
