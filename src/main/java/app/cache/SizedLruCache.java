/*
 * LRU cache with two behaviours chosen by kind. Kind 0 sizes ChatViewCompanion values by their own
 * size and hands evicted ones to the owner's resource recycler. Kind 1 counts every entry as 1
 * against a 500 limit and returns evicted PooledKey keys to PooledKey.POOL.
 */
package app.cache;

import g1.LruCache;

import java.util.ArrayDeque;

import l8.GmsUiSettings;
import n0.ActionLambda;

import p0.ChatViewCompanion;
import p0.IndexedActionFunction;

import t0.PooledKey;

/**
 * A {@link LruCache} that recycles evicted resources or returns evicted keys to their pool.
 */
public final class SizedLruCache extends LruCache {
    public Object owner;
    public final int kind;

    public SizedLruCache(GmsUiSettings newObject) {
        super(500L);
        owner = newObject;
        kind = 1;
    }

    public SizedLruCache(long size) {
        super(size);
        owner = null;
        kind = 0;
    }

    @Override
    public final int getSize(Object newObject) {
        int size=1;
        switch (kind){
            case 0:
                ChatViewCompanion chatCompanion = (ChatViewCompanion)newObject;
                // A null value still counts as size 1.
                return chatCompanion!=null? chatCompanion.getSize():1;
            case 1:
                return size;
            default:
                return 1;
        }
    }

    @Override
    public final void onItemEvicted(Object oldKey, Object oldValue) {
        switch (kind) {
            case 0:
                ActionLambda key = (ActionLambda) oldKey;
                ChatViewCompanion value = (ChatViewCompanion) oldValue;
                // The size-only constructor leaves owner null, so eviction recycles nothing unless
                // owner is assigned later.
                EvictionListener listener = (EvictionListener) owner;
                if (listener != null && value != null) {
                    ((IndexedActionFunction) listener).resourceRecycler.recycle(value, true);
                }
                break;
            default:
                PooledKey oldDrawable = (PooledKey) oldKey;
                oldDrawable.getClass();
                ArrayDeque bitmapPool = PooledKey.POOL;
                // POOL is a static deque shared by every instance, so offers are synchronized on
                // it.
                synchronized (bitmapPool) {
                    bitmapPool.offer(oldDrawable);
                }
        }
    }

}
