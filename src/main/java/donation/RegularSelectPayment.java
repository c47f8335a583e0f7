/*
 * Donation event with no payload. Because equals checks only the type and hashCode is constant,
 * every RegularSelectPayment compares equal and hashes alike.
 */
package donation;

public final class RegularSelectPayment extends DonationEvent {
    public static final RegularSelectPayment INSTANCE = new RegularSelectPayment();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RegularSelectPayment);
    }

    public final int hashCode() {
        return 1963128080;
    }

    public final String toString() {
        return "RegularSelectPayment";
    }
}
