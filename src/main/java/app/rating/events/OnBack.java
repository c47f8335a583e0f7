/*
 * Singleton feedback event. Equals accepts any OnBack instance and hashCode is a fixed constant,
 * which keeps the two consistent.
 */
package app.rating.events;

public final class OnBack extends FeedbackEvent {
    public static final OnBack INSTANCE = new OnBack();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof OnBack);
    }

    public final int hashCode() {
        return 1486352381;
    }

    public final String toString() {
        return "OnBack";
    }
}
