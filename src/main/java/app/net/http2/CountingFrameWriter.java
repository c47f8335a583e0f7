/*
 * Wraps an HTTP/2 frame writer and forwards every call to it unchanged, with one side effect.
 * Before writing a stream reset, a ping acknowledgement or a settings acknowledgement, it raises
 * the AsyncFrameSink's bytesPending by one. AsyncFrameSink.write later folds that count into
 * unflushedBytes. A run of such replies that have not yet been written out can therefore push the
 * count past the sink's limit and cause the socket to be closed.
 */
package app.net.http2;

import app.bytes.SegmentBuffer;
import app.net.frames.FrameOutput;
import app.net.frames.Http2FrameWriter;
import app.net.frames.StreamErrorCode;

import com.google.crypto.tink.shaded.protobuf.o_2;

import java.io.IOException;
import java.util.List;

public final class CountingFrameWriter implements FrameOutput {
  public final AsyncFrameSink asyncSink;
  public final FrameOutput delegate;

  public CountingFrameWriter(AsyncFrameSink asyncSink, Http2FrameWriter delegate) {
    this.asyncSink = asyncSink;
    this.delegate = delegate;
  }

  @Override
  public final void settings(o_2 settings) throws IOException {
    this.delegate.settings(settings);
  }

  /**
   * close goes through this method. It closes only the delegate and leaves the async sink and its
   * counts untouched.
   */
  public final void closeDelegate() throws IOException {
    this.delegate.close();
  }

  @Override
  public final void close() throws IOException {
    closeDelegate();
  }

  @Override
  public final void connectionPreface() throws IOException {
    this.delegate.connectionPreface();
  }

  @Override
  public final void data(boolean outFinished, int streamId, SegmentBuffer source, int byteCount) throws IOException {
    this.delegate.data(outFinished, streamId, source, byteCount);
  }

  @Override
  public final void flush() throws IOException {
    this.delegate.flush();
  }

  @Override
  public final void rstStream(int streamId, StreamErrorCode errorCode) throws IOException {
    // The count is raised before delegating, so it stays raised even if the delegate throws.
    this.asyncSink.bytesPending++;
    this.delegate.rstStream(streamId, errorCode);
  }

  @Override
  public final void goAway(StreamErrorCode errorCode, byte[] debugData) throws IOException {
    this.delegate.goAway(errorCode, debugData);
  }

  @Override
  public final int maxDataLength() {
    return this.delegate.maxDataLength();
  }

  @Override
  public final void synStream(boolean outFinished, int streamId, List headers) throws IOException {
    this.delegate.synStream(outFinished, streamId, headers);
  }

  @Override
  public final void ping(boolean ack, int payload1, int payload2) throws IOException {
    // Only acknowledgements are counted, not pings this side starts.
    if (ack) {
      ++this.asyncSink.bytesPending;
    }

    this.delegate.ping(ack, payload1, payload2);
  }

  @Override
  public final void ackSettings(o_2 settings) throws IOException {
    // A settings acknowledgement counts as one frame, the same as a stream reset.
    this.asyncSink.bytesPending++;
    this.delegate.ackSettings(settings);
  }

  @Override
  public final void windowUpdate(int streamId, long windowSizeIncrement) throws IOException {
    this.delegate.windowUpdate(streamId, windowSizeIncrement);
  }
}
