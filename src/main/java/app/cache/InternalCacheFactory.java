package app.cache;

import ib.ObjectHolder;

/**
 * A factory class that produces a disk cache from internal application data.
 */
public final class InternalCacheFactory extends CacheDirFactory {

    public InternalCacheFactory(ObjectHolder config) {
        super(config);
    }
}
