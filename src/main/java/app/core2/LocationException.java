/*
 * Checked exception for location failures, with a message and optionally an underlying cause.
 */
package app.core2;

public final class LocationException extends Exception {
    public LocationException(String message) {
        super(message);
    }

    public LocationException(String message, Throwable cause) {
        super(message, cause);
    }
}
