/*
 * Turns a cache key into the hex string of its digest. Results are memoised in a 1000-entry LRU
 * cache, and digest wrappers are borrowed from a pool so concurrent callers don't share one
 * MessageDigest.
 */
package app.cache;

import g1.HexUtil;
import g1.LruCache;

import h1.Pool;
import h1.Pools;

import l8.GmsUiSettings;

import n0.ActionLambda;

import v9.Checks;

/**
 * Generates a unique, reproducible, and fixed-size {@link String} key for arbitrary {@link n0.ActionLambda}
 * keys that is suitable for use in disk cache key.
 */
public final class SafeKeyGenerator {
    public final LruCache safeKeyCache =
            new LruCache(1000);
    public final Pool digestPool =
            Pools.create(
                    10,
                    new GmsUiSettings(this,5));

    public final String getSafeKey(ActionLambda key) {
        String safeKey;
        // The LRU cache is locked only around get and put. Two threads missing the same key may
        // both compute it, and the later put overwrites the earlier one.
        synchronized (safeKeyCache) {
            safeKey = (String) safeKeyCache.get(key);
        }
        if (safeKey == null) {
            Object acquired = digestPool.acquire();
            Checks.checkNotNull(acquired);
            PoolableDigest poolable = (PoolableDigest) acquired;
            try {
                key.updateDigest(poolable.messageDigest);
                // Hex-encode the digest into the shared character buffer.
                byte[] digestBytes = poolable.messageDigest.digest();
                // The shared buffer is filled under its own lock and copied into a new String,
                // because other callers reuse the same array. Each byte gives two characters, high
                // nibble first: 0x3A maps to HEX_DIGITS[3] and then HEX_DIGITS[10].
                char[] c = HexUtil.HEX_BUFFER;
                synchronized (c) {
                    for (int i = 0; i < digestBytes.length; i++) {
                        int b = digestBytes[i] & 0xFF;
                        c[i * 2] = HexUtil.HEX_DIGITS[b >>> 4];
                        c[i * 2 + 1] = HexUtil.HEX_DIGITS[b & 0x0F];
                    }
                    safeKey = new String(c);
                }
            } finally {
                // Releasing in finally returns the digest to the pool even when updateDigest
                // throws.
                digestPool.release(poolable);
            }
        }
        synchronized (safeKeyCache) {
            safeKeyCache.put(key, safeKey);
        }
        return safeKey;
    }
}
