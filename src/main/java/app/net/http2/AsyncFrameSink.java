/*
 * Buffers outgoing HTTP/2 frame bytes and hands the real downstream writes to an executor, so
 * write and flush never write to the socket themselves. Both change the shared buffer and flags
 * under lock and schedule at most one pending WriteTask of each kind. close schedules its own
 * task. becomeConnected must supply the sink and socket before any scheduled task runs.
 * CountingFrameWriter raises bytesPending for certain control frames, and write folds that count
 * into unflushedBytes to cap how many can wait.
 */
package app.net.http2;

import app.bytes.ByteSink;
import app.bytes.SegmentBuffer;
import app.bytes.WriteTimeout;
import app.checks.Checks;
import app.net.executor.TaskExecutor;
import app.tracing.TaskScope;
import app.tracing.Tracing;

import com.bumptech.glide.n_2;

import java.io.IOException;
import java.net.Socket;

public final class AsyncFrameSink implements ByteSink {
	public ByteSink sink;
	public Socket socket;
	public final TaskExecutor executor;
	public final AnimatedVisibilityContent exceptionHandler;
	/**
	 * Cap on unflushedBytes. Going past it closes the socket instead of scheduling a write.
	 */
	public final int bufferLimit = 10000;
	public final Object lock = new Object();
	public final SegmentBuffer buffer = new SegmentBuffer();
	/**
	 * Once set it is never cleared here, so later writes skip the limit check and schedule
	 * normally.
	 */
	public boolean batchLimitReached;
	public boolean writeScheduled = false;
	/**
	 * Control-frame count taken from bytesPending and not yet written out. A kind-0 WriteTask
	 * subtracts the amount it saw.
	 */
	public int unflushedBytes;
	public boolean flushScheduled = false;
	public boolean closed = false;
	/**
	 * Raised by CountingFrameWriter without taking the lock. write moves it into unflushedBytes
	 * and resets it to zero.
	 */
	public int bytesPending;

	public AsyncFrameSink(
		TaskExecutor executor,
		AnimatedVisibilityContent exceptionHandler
	) {
		Checks.checkNotNull(executor, "executor");
		this.executor = executor;
		Checks.checkNotNull(exceptionHandler, "exceptionHandler");
		this.exceptionHandler = exceptionHandler;
	}

	public final void becomeConnected(ByteSink sink, Socket socket) {
		// A second call fails this check, so the sink and socket are fixed once set.
		Checks.checkState(this.sink == null, "AsyncSink's becomeConnected should only be called once.");
		Checks.checkNotNull(sink, "sink");
		this.sink = sink;
		this.socket = socket;
	}

	@Override
	public final void close() {
		// Repeated calls do nothing, so only the first call schedules the closing task.
		if (this.closed) return;

		this.closed = true;
		n_2 t = new n_2(this, 21);

		this.executor.execute(t);
	}

	@Override
	public final void flush() {
		// After close, flush fails with an IOException, which is thrown through sneakyThrow
		// without a throws clause.
		if (this.closed) {
			throw sneakyThrow(new IOException("closed"));
		}

		Tracing.startTask();
		TaskScope close = TaskScope.INSTANCE;

		try {
			boolean alreadyScheduled;
			synchronized (this.lock) {
				// Reading and setting the flag together under the lock means concurrent flushes
				// schedule only one flush task. That task clears the flag when it takes the
				// buffer.
				alreadyScheduled = this.flushScheduled;
				this.flushScheduled = true;
			}

			if (!alreadyScheduled) {
				this.executor.execute(new WriteTask(this, 1));
			}
		} catch (Throwable e) {
			// The trace scope closes on the failure path as well. An error from closing it is
			// attached as suppressed, so the original error is still the one rethrown.
			try {
				close.close();
			} catch (Throwable suppressed) {
				e.addSuppressed(suppressed);
			}

			throw e;
		}

		close.close();
	}

	@Override
	public final WriteTimeout timeout() {
		return WriteTimeout.NONE;
	}

	@Override
	public final void write(SegmentBuffer source, long byteCount) {
		Checks.checkNotNull(source, "source");

		if (this.closed) {
			throw sneakyThrow(new IOException("closed"));
		}

		Tracing.startTask();
		TaskScope scope = TaskScope.INSTANCE;

		try {
			boolean closeSocket = false;
			boolean scheduleWrite = false;
			synchronized (this.lock) {
				// The bytes are appended even when this same call ends up closing the socket
				// below.
				this.buffer.write(source, byteCount);
				this.unflushedBytes += this.bytesPending;
				this.bytesPending = 0;

				// Example with a cap of 10000: 9999 counted plus 2 new gives 10001, which is over
				// the cap, so the socket is closed once. At exactly 10000 a write is still
				// scheduled.
				if (this.batchLimitReached || this.unflushedBytes <= this.bufferLimit) {
					// A write task is posted only when none is pending, no flush task is pending
					// (that task would drain everything anyway), and at least one complete segment
					// is ready. Otherwise the bytes wait for the next task.
					if (!this.writeScheduled && !this.flushScheduled && this.buffer.completeByteCount() > 0L) {
						this.writeScheduled = true;
						scheduleWrite = true;
					}
				} else {
					// Too many control frames are waiting: give up on the connection.
					this.batchLimitReached = true;
					closeSocket = true;
				}
			}

			// The socket close and the executor call happen after the lock is released.
			if (closeSocket) {
				try {
					this.socket.close();
				} catch (IOException e) {
					((AddPromoView) this.exceptionHandler).onException(e);
				}
			} else if (scheduleWrite) {
				this.executor.execute(new WriteTask(this, 0));
			}
		} catch (Throwable e) {
			try {
				scope.close();
			} catch (Throwable suppressed) {
				e.addSuppressed(suppressed);
			}

			throw e;
		}

		scope.close();
	}

	/** Throws a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets the throwable propagate unchanged, so the declared
		// RuntimeException return is never produced.
		throw (T) thrown;
	}
}
