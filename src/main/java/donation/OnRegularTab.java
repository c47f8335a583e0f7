/*
 * Stateless event with no payload. Equality depends on type alone, so any OnRegularTab equals
 * INSTANCE and shares its hash.
 */
package donation;

public final class OnRegularTab extends DonationEvent {
    public static final OnRegularTab INSTANCE = new OnRegularTab();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof OnRegularTab);
    }

    public final int hashCode() {
        return -25069190;
    }

    public final String toString() {
        return "OnRegularTab";
    }
}
