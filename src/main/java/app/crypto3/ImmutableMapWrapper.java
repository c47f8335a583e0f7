/*
 * Wraps a Map and delegates equality, hashing and text to it. A shared instance named empty is
 * built at class load from a new h_2 builder's map.
 */
package app.crypto3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import l1.h_2;

public final class ImmutableMapWrapper {
    public static final ImmutableMapWrapper empty;
    public final Map map;

    static {
        h_2 builder = new h_2(1);
        HashMap entries = builder.b;
        // A builder whose map was already taken is rejected. Nulling b afterwards stops this
        // builder from building twice.
        if (entries == null) {
            throw new IllegalStateException("cannot call build() twice");
        }
        // unmodifiableMap gives a read-only view of the builder's HashMap rather than a copy.
        ImmutableMapWrapper wrapper = new ImmutableMapWrapper(Collections.unmodifiableMap(entries));
        builder.b = null;
        empty = wrapper;
    }

    /**
     * The map is stored as given, so if the caller keeps a mutable reference, later changes show
     * through this wrapper.
     */
    public ImmutableMapWrapper(Map map) {
        this.map = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ImmutableMapWrapper)) {
            return false;
        }
        // Two wrappers are equal when their maps hold equal entries, whatever Map class each one
        // uses.
        return this.map.equals(((ImmutableMapWrapper) obj).map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }
}
