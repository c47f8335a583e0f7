package app.filters;

/**
 * Tells whether a value passes.
 */
public interface ValueFilter {
    boolean test(Object obj);
}
