/*
 * Caching provider: wraps a ScopedProvider and keeps the first result its get() returns, so later
 * calls return that same object without calling the provider.
 */
package app.di;

import zg.a_2;

public final class DoubleCheck implements a_2 {
    public static final Object UNINITIALIZED = new Object();
    public volatile a_2 provider;
    public volatile Object instance;

    /**
     * An argument that is already a DoubleCheck is returned as is, so wrappers never nest. A new
     * one starts in the UNINITIALIZED sentinel state.
     */
    public static a_2 of(ScopedProvider provider) {
        if ((Object) provider instanceof DoubleCheck) {
            return provider;
        }
        DoubleCheck doubleCheck = new DoubleCheck();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.provider = provider;
        return doubleCheck;
    }

    @Override
    public final Object get() {
        // The volatile read skips the lock once a value is cached. The re-read inside the lock
        // catches another thread that finished first.
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                if (obj == obj2) {
                    obj = this.provider.get();
                    // If provider.get() re-entered this get() and cached a value, a different
                    // object here means a circular dependency. The same object is accepted.
                    Object obj3 = this.instance;
                    if (obj3 != obj2 && obj3 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    } else {
                        this.instance = obj;
                        // Once instance is no longer the sentinel the provider is never read
                        // again, so dropping it releases it.
                        this.provider = null;
                    }
                }
            }
        }
        return obj;
    }
}
