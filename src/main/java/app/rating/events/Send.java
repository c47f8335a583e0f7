/*
 * Singleton feedback event compared by type: any Send equals any other, and every instance hashes
 * to the same constant.
 */
package app.rating.events;

public final class Send extends FeedbackEvent {
    public static final Send INSTANCE = new Send();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof Send);
    }

    public final int hashCode() {
        return 1056405983;
    }

    public final String toString() {
        return "Send";
    }
}
