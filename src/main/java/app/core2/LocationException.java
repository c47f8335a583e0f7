package app.core2;

/**
 * Checked exception; the two-argument form keeps the underlying cause for stack traces.
 */
public final class LocationException extends Exception {
    public LocationException(String str) {
        super(str);
    }

    public LocationException(String str, Throwable th) {
        super(str, th);
    }
}
