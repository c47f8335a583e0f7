/*
 * Immutable pair of an enabled flag and a maxRetries count; DEFAULT is disabled with zero.
 */
package app.image.cache;

public final class LoadOptions {
    public static final LoadOptions DEFAULT = new LoadOptions(false, 0);
    public final boolean enabled;
    public final int maxRetries;

    public LoadOptions(boolean enabled, int maxRetries) {
        this.enabled = enabled;
        this.maxRetries = maxRetries;
    }
}
