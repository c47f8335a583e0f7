/*
 * Event with no data, sent by DonationCardAction when the one-time tab is confirmed. Equality and
 * hash depend on type alone.
 */
package donation;

public final class OneTimeDonate extends DonationEvent {
    public static final OneTimeDonate INSTANCE = new OneTimeDonate();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof OneTimeDonate);
    }

    public final int hashCode() {
        return -346074368;
    }

    public final String toString() {
        return "OneTimeDonate";
    }
}
