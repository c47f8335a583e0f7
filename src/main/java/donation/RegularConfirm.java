/*
 * Event with no payload, sent by DonationCardAction when the regular tab is confirmed. Any
 * RegularConfirm equals any other and shares one hash.
 */
package donation;

public final class RegularConfirm extends DonationEvent {
    public static final RegularConfirm INSTANCE = new RegularConfirm();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RegularConfirm);
    }

    public final int hashCode() {
        return -6697242;
    }

    public final String toString() {
        return "RegularConfirm";
    }
}
