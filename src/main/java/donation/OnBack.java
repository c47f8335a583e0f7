/*
 * Stateless back event. Any OnBack instance equals any other, has the same constant hash and
 * prints as OnBack.
 */
package donation;

public final class OnBack extends DonationEvent {
    public static final OnBack INSTANCE = new OnBack();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof OnBack);
    }

    public final int hashCode() {
        return 1006237896;
    }

    public final String toString() {
        return "OnBack";
    }
}
