/*
 * Marker subtype of a_2 that DoubleCheck.of accepts for caching.
 */
package app.di;

import zg.a_2;

public interface ScopedProvider extends a_2 {
}
