package app.cache;

import java.io.File;

import n0.ActionLambda;
import p0.CacheWriter;

/**
 * An interface for objects responsible for caching writes to the disk cache and
 * related operations.
 */
public interface DiskCache {

    void clear();

    void write(ActionLambda key, CacheWriter writer);

    File getFile(ActionLambda key);
}
