package app.image.cache;

import app.io.BufferedByteSource;
import app.io.ByteSource;
import app.io.FilePath;
import app.io.FileStore;
import app.layout.FieldState;
import app.storage2.AppUtils;

/**
 * After close, the snapshot and byte source are refused, while path and metadata stay readable.
 */
public final class FileCacheEntry implements CacheEntry {
    public BufferedByteSource bufferedSource;
    public boolean closed;
    public final AutoCloseable closeable;
    public final String key;
    /**
     * Guards closed and bufferedSource.
     */
    public final Object lock;
    public final FieldState metadata;
    public final FileStore path;
    public final FilePath snapshot;

    public FileCacheEntry(FilePath snapshot, FileStore path, String key, AutoCloseable closeable, FieldState metadata) {
        this.snapshot = snapshot;
        this.path = path;
        this.key = key;
        this.closeable = closeable;
        this.metadata = metadata;
        this.lock = new Object();
    }

    @Override
    public FileStore getPath() {
        return this.path;
    }

    @Override
    public void close() {
        synchronized(this.lock) {
            // Set first, so getSnapshot or source calls taken under the lock fail from this point
            // on.
            this.closed = true;
            BufferedByteSource source = this.bufferedSource;
            if(source != null) {
                try {
                    // Checked failures on close are swallowed, while runtime exceptions propagate.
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
    public FilePath getSnapshot() {
        synchronized(this.lock) {
            if(this.closed) {
                throw new IllegalStateException("closed");
            }
            return this.snapshot;
        }
    }

    @Override
    public ByteSource source() {
        synchronized(this.lock) {
            if(this.closed) {
                throw new IllegalStateException("closed");
            }
            BufferedByteSource source = this.bufferedSource;
            if(source == null) {
                // Opened lazily once. Later calls return the same buffered source, which close
                // then shuts.
                source = AppUtils.bufferedSource(this.path.openSource(this.snapshot));
                this.bufferedSource = source;
            }
            return source;
        }
    }
}
