package app.image.cache;

import app.io.ByteSource;
import app.io.FilePath;
import app.io.FileStore;
import app.layout.FieldState;

/**
 * An entry to close after use, which releases its open resources.
 */
public interface CacheEntry extends AutoCloseable {
    FileStore getPath();

    FieldState getMetadata();

    FilePath getSnapshot();

    ByteSource source();
}
