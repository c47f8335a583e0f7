/*
 * Mutable, insertion-ordered map from EqualityPredicate keys to values, filled with put and frozen
 * into Extras by toImmutable.
 */
package app.image;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class ValueMapBuilder {

    public ValueMapBuilder(Map<EqualityPredicate, Object> map) {
        this.entries = MapsKt.toMutableMap(map);
    }

    public final Extras toImmutable() {
        // Copying first means later puts leave the returned Extras unchanged, and LinkedHashMap
        // keeps insertion order.
        return new Extras(java.util.Collections.unmodifiableMap(new java.util.LinkedHashMap<>(this.entries)));
    }

    public final void put(EqualityPredicate key, Object value) {
        // A null value deletes the key, so stored values are never null.
        if (value != null) {
            this.entries.put(key, value);
        } else {
            this.entries.remove(key);
        }
    }

    public final Map<EqualityPredicate, Object> entries;

    public ValueMapBuilder() {
        this.entries = new LinkedHashMap();
    }

    public ValueMapBuilder(Extras extras) {
        this.entries = MapsKt.toMutableMap(extras.data);
    }

}
