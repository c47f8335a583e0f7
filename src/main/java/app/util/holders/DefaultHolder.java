/*
 * Offers one shared DefaultHolder instance that has no state of its own.
 */
package app.util.holders;

public final class DefaultHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
