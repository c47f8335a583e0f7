/*
 * Builds a size-limited disk cache rooted in the Android cache directory, in a subdirectory when
 * config.second holds a name. build returns null when no directory is available or it cannot be
 * created.
 */
package app.cache;

import android.content.Context;

import java.io.File;

import ib.ObjectHolder;

public abstract class CacheDirFactory {

    public final long maxSize;

    public final ObjectHolder config;

    public CacheDirFactory(ObjectHolder config) {
        // 250 MB
        maxSize = 250 * 1024 * 1024;
        this.config = config;
    }

    public final l0.SizedDiskCache build() {
        final File cacheDir = getCacheDirectory();
        if (cacheDir == null) {
            return null;
        }

        if (!cacheDir.isDirectory()) {
            if (!cacheDir.mkdirs()) {
                return null;
            }
        }

        l0.SizedDiskCache diskCache = new l0.SizedDiskCache();
        diskCache.holder = new ObjectHolder(10);
        diskCache.directory = cacheDir;
        diskCache.maxSize = maxSize;
        diskCache.keyGenerator = new SafeKeyGenerator();
        return diskCache;
    }

    private File getCacheDirectory() {
        File result = ((Context) config.first).getCacheDir();
        if (result != null && (String) config.second != null) {
            result = new File(result, (String) config.second);
        }
        return result;
    }
}
