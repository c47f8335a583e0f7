/*
 * Represents one cache entry backed by a snapshot file on an okio FileSystem. It hands out a
 * lazily opened buffered Source and, on close, releases it together with an optional extra
 * AutoCloseable. Closing and source opening run under a private lock. After close, getSnapshot and
 * source throw IllegalStateException, and at most one buffered source is opened per entry.
 */
package app.image.cache;

import app.layout.FieldState;
import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;
import okio.Source;

public final class FileCacheEntry implements CacheEntry {
    /**
     * Created on the first source call and reused by later calls; null until then.
     */
    public BufferedSource bufferedSource;
    public boolean closed;
    public final AutoCloseable closeable;
    public final String key;
    /**
     * Guards closed and bufferedSource between threads.
     */
    public final Object lock;
    public final FieldState metadata;
    public final FileSystem path;
    public final Path snapshot;

    public FileCacheEntry(Path snapshot, FileSystem path, String key, AutoCloseable closeable, FieldState metadata) {
        this.snapshot = snapshot;
        this.path = path;
        this.key = key;
        this.closeable = closeable;
        this.metadata = metadata;
        this.lock = new Object();
    }

    @Override
    public FileSystem getPath() {
        return this.path;
    }

    @Override
    public void close() {
        // Setting closed inside the lock means any getSnapshot or source call that waits on the
        // same lock sees the entry as closed afterwards.
        synchronized(this.lock) {
            this.closed = true;
            BufferedSource source = this.bufferedSource;
            if(source != null) {
                // Checked exceptions from closing are swallowed, while a RuntimeException
                // propagates at once and the closeable below is then not closed.
                try {
                    source.close();
                }
                catch(RuntimeException e) {
                    throw e;
                }
                catch(Exception ignored) {
                }
            }
            if(this.closeable != null) {
                try {
                    this.closeable.close();
                }
                catch(RuntimeException e) {
                    throw e;
                }
                catch(Exception ignored) {
                }
            }
        }
    }

    @Override
    public FieldState getMetadata() {
        return this.metadata;
    }

    @Override
    public Path getSnapshot() {
        synchronized(this.lock) {
            if(this.closed) {
                throw new IllegalStateException("closed");
            }
            return this.snapshot;
        }
    }

    @Override
    public Source source() throws java.io.IOException {
        synchronized(this.lock) {
            if(this.closed) {
                throw new IllegalStateException("closed");
            }
            BufferedSource source = this.bufferedSource;
            // Repeated calls return the same BufferedSource, so every caller shares one read
            // position.
            if(source == null) {
                source = Okio.buffer(this.path.source(this.snapshot));
                this.bufferedSource = source;
            }
            return source;
        }
    }
}
