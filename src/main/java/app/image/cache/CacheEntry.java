/*
 * Describes a closable cache entry that exposes its file system, metadata, snapshot path and a
 * Source whose opening may throw IOException.
 */
package app.image.cache;

import app.layout.FieldState;
import okio.FileSystem;
import okio.Path;
import okio.Source;

public interface CacheEntry extends AutoCloseable {
    FileSystem getPath();

    FieldState getMetadata();

    Path getSnapshot();

    Source source() throws java.io.IOException;
}
