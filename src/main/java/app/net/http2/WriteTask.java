/*
 * Drains an AsyncFrameSink's shared buffer into its connected sink on an executor thread. Kind 0,
 * posted by write, moves only complete segments and then lowers unflushedBytes by the count it
 * saw. Any other kind, posted by flush, moves everything and then flushes the downstream sink. In
 * both cases the buffer is taken and the scheduled flag cleared under the sink's lock, while the
 * downstream write happens outside it.
 */
package app.net.http2;

import app.bytes.SegmentBuffer;
import app.connect.ConstraintPairListener;
import app.tracing.TaskScope;
import app.tracing.Tracing;

public final class WriteTask extends ConstraintPairListener {
  public final int kind;
  public final AsyncFrameSink sink;

  public WriteTask(AsyncFrameSink sink, int kind) {
    super(sink);
    this.kind = kind;
    this.sink = sink;
    // A link is created here on the scheduling thread and picked up by linkIn when doRun starts.
    Tracing.createLink();
  }

  @Override
  public final void doRun() {
    switch (this.kind) {
      case 0:
        {
          // Moves the completed segments out of the shared buffer and writes them downstream.
          SegmentBuffer buffer = new SegmentBuffer();
          Tracing.startTask();
          TaskScope close = TaskScope.INSTANCE;
          try {
            Tracing.linkIn();
            AsyncFrameSink target;
            int length;
            synchronized (this.sink.lock) {
              SegmentBuffer pending = this.sink.buffer;
              buffer.write(pending, pending.completeByteCount());
              target = this.sink;
              // Clearing writeScheduled inside the lock lets a later write schedule a new task for
              // bytes that arrive after this snapshot.
              target.writeScheduled = false;
              // unflushedBytes is read in the same locked block, which fixes exactly what this
              // task will subtract. For example, 5 seen here and 2 added meanwhile leaves 2
              // afterwards.
              length = target.unflushedBytes;
            }
            // This write runs outside the lock, so writers appending to the shared buffer are not
            // held up by it.
            target.sink.write(buffer, buffer.size);
            synchronized (this.sink.lock) {
              // If the downstream write throws, this subtraction is skipped and the count stays
              // raised.
              this.sink.unflushedBytes -= length;
            }
          } catch (Throwable e) {
            // The trace scope still closes on failure. Its own error is added as suppressed, and
            // the original error is rethrown.
            try {
              close.close();
            } catch (Throwable suppressed) {
              e.addSuppressed(suppressed);
            }
            throw e;
          }
          close.close();
          return;
        }
      default:
        {
          // Moves everything out of the shared buffer, writes it downstream and flushes.
          SegmentBuffer buffer = new SegmentBuffer();
          Tracing.startTask();
          TaskScope close = TaskScope.INSTANCE;
          try {
            Tracing.linkIn();
            AsyncFrameSink target;
            synchronized (this.sink.lock) {
              SegmentBuffer pending = this.sink.buffer;
              // Unlike kind 0, this takes the whole buffer, including an incomplete last segment,
              // because a flush must push out every byte.
              buffer.write(pending, pending.size);
              target = this.sink;
              // Cleared under the lock so that a later flush can schedule another task.
              target.flushScheduled = false;
            }
            target.sink.write(buffer, buffer.size);
            // The flush runs only after the write, so every drained byte has reached the
            // downstream sink first.
            this.sink.sink.flush();
          } catch (Throwable e) {
            try {
              close.close();
            } catch (Throwable suppressed) {
              e.addSuppressed(suppressed);
            }
            throw e;
          }
          close.close();
          return;
        }
    }
  }
}
