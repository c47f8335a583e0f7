/*
 * Holds an ArrayDeque of pooled entries. An initial size of exactly 1 gives capacity hint 0; any
 * other value uses the default.
 */
package app.cache;

import g1.HexUtil;

import java.util.ArrayDeque;

/**
 * A pool backed by an {@link ArrayDeque}.
 */
public final class DequePool {
    public final ArrayDeque entries;

    public DequePool(int initialPoolSize) {
        if (initialPoolSize != 1) {
            entries = new ArrayDeque<>();
            return;
        }
        char[] hexDigits = HexUtil.HEX_DIGITS;
        entries = new ArrayDeque<>(0);
    }
}
